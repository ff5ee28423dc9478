/*
 * Maps identifier names to int constants, which as constant expressions can serve as switch case
 * labels and are compiled into code that reads them.
 */
package com.google.android.gms;

public final class R$id {
    public static final int adjust_height = 2131558469;
    public static final int adjust_width = 2131558470;
    public static final int auto = 2131558482;
    public static final int center = 2131558443;
    public static final int dark = 2131558483;
    public static final int icon_only = 2131558479;
    public static final int light = 2131558484;
    /**
     * Fields are ordered by name, not by value: this is 2131558426 while normal, below it, is the
     * smaller 2131558422.
     */
    public static final int none = 2131558426;
    public static final int normal = 2131558422;
    public static final int radio = 2131558518;
    public static final int standard = 2131558480;
    public static final int text = 2131558865;
    public static final int text2 = 2131558863;
    public static final int toolbar = 2131558633;
    public static final int wide = 2131558481;
    public static final int wrap_content = 2131558436;
}
