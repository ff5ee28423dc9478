/*
 * A reading app's home screen. A navigation drawer lists the books, a list shows the chosen book's
 * essays, and the reader screen opens from that list. Shared state lives in static AppSettings
 * fields that other screens also change. onCreate picks the typeface, styles the drawer and calls
 * loadBook, which swaps in the book's essay lists, builds a new adapter, paints the colors and
 * restores the saved essay. Drawer taps change selectedBookIndex and call loadBook again, onResume
 * repaints from AppSettings, and onStop writes the settings to SharedPreferences.
 */
package com.torrimex.zhang.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.me.kareluo.custom.toolbar.TitleToolbar;
import com.dorvatra.view.QuickIndexBar;
import com.pelnolin.demo.custom_list.list.SKSCustomListView;
import com.style.text.span.TypefaceSpan;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.ishareyouenjoy.EssayItem;
import com.torrimex.zhang.ishareyouenjoy.MoreActivity;
import com.torrimex.zhang.ishareyouenjoy.SearchTitleActivity;
import com.torrimex.zhang.reader.bean.RecommendBook;
import com.torrimex.zhang.reader.ui.activity.ReadActivity;
import com.zqc.opencc.android.lib.ChineseConverter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;


/**
 * Implements the drawer's item listener so that onNavigationItemSelected gets taps on the book
 * entries; onCreate registers this instance on navigationView.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Shown only for the book whose index equals AppSettings.indexBarBookIndex (see loadBook); its
     * letter listener is attached once in setupIndexBar.
     */
    private QuickIndexBar indexBar;
    /**
     * Replaced with a fresh adapter on every loadBook call, so onResume relies on loadBook having
     * run at least once in onCreate.
     */
    SectionedListAdapter adapter ;
    int index = 0;
    TitleToolbar toolbar ;
	SKSCustomListView essayListView;
	NavigationView navigationView ;
	LinearLayout headerLayout ;
	TextView nameTextView ;
	/**
	 * Set to this activity in onCreate.
	 */
	Context context;

	/**
	 * Rewrites every drawer title in the current conversion type and restyles it, so changes to
	 * typeface, size, color or conversion made elsewhere show up when this runs from onCreate or
	 * onResume.
	 */
	private void applyNavigationFonts(NavigationView navigationView){
		nameTextView.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
		nameTextView.setText(ChineseConverter.convert(nameTextView.getText().toString(), AppSettings.conversionType, getApplicationContext()));
		int i ;		
		// Assumes the first bookNames.length menu items are the book entries in the same order;
		// getItem throws if the menu holds fewer items.
		for(i = 0;i < AppSettings.bookNames.length;i++){
			String newTitle = "　　" + AppSettings.bookNames[i];
			MenuItem item = navigationView.getMenu().getItem(i);
			item.setTitle(ChineseConverter.convert(newTitle, AppSettings.conversionType, getApplicationContext()));
			styleMenuItem(item, AppSettings.typefaceContent);
		}
		// The settings entry is looked up by id rather than position, so its place in the menu
		// does not matter.
		MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_setting);
		menuItem.setTitle(ChineseConverter.convert("　　 设置 ", AppSettings.conversionType, getApplicationContext()));
		styleMenuItem(menuItem,AppSettings.typefaceContent);
	}
	/**
	 * Wraps the item's current title in a single span carrying the chosen typeface, a size and a
	 * text color, then sets it back as the title.
	 */
	private void styleMenuItem(MenuItem menuItem, Typeface typeface){
		SpannableString spannableString = new SpannableString(menuItem.getTitle());
		int color = 0xff000000;
		// Night mode wins over the palette: it gives mid-gray text even when colorIndex is above
		// 8. Otherwise palette indexes above 8 give light gray, and any other index gives black.
		if(AppSettings.nightMode == 1){
			color = 0xff777777;
		}else if(AppSettings.colorIndex > 8){
			color = 0xffcccccc;
		}
		// The menu text size is capped at 20. A fontSize of 24 gives 20, and 18 stays 18.
		if(AppSettings.fontSize > 20){
			spannableString.setSpan(new TypefaceSpan("", Typeface.create(AppSettings.typefaceContent, AppSettings.fontStyleTag), 20, color), 0, spannableString.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}else{
			spannableString.setSpan(new TypefaceSpan("", Typeface.create(AppSettings.typefaceContent, AppSettings.fontStyleTag), AppSettings.fontSize, color), 0, spannableString.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		menuItem.setTitle(spannableString);
	}
	/**
	 * Must run before loadBook, which uses essayListView for the header, adapter and colors.
	 */
	private void initListView() {
		essayListView = (SKSCustomListView) findViewById(R.id.essayNameListView);						
	}
	private void loadBook(){
		// essayTitles and essayFiles are replaced by the current book's entries from essayTitleLists
		// and essayFileLists. An index past the end of those lists throws here.
		AppSettings.essayTitles = (ArrayList) AppSettings.essayTitleLists.get(AppSettings.selectedBookIndex);
		AppSettings.essayFiles = (ArrayList) AppSettings.essayFileLists.get(AppSettings.selectedBookIndex);
		toolbar.setTitle(ChineseConverter.convert(AppSettings.bookNames[AppSettings.selectedBookIndex], AppSettings.conversionType, getApplicationContext()));
		LayoutInflater inflater = LayoutInflater.from(this);
        // The header is inflated against the list for its layout parameters but not attached
        // (false); setHeaderView then installs it.
        View header = inflater.inflate(R.layout.item_composer_header, essayListView, false);
        essayListView.setHeaderView(header);
		// A new adapter is built for every book, so any state kept in the old adapter, such as
		// checked rows, is dropped.
		adapter = new SectionedListAdapter(this);
		essayListView.setAdapter(adapter);
		essayListView.setBackgroundColor(AppSettings.colorPalette[AppSettings.colorIndex]);
			// Night mode uses fixed dark grays. The other branch uses themeColor for the bars and
			// toolbar and the palette color for the list and drawer. Status and navigation bar
			// colors are set only on API 21 and above.
			if(AppSettings.nightMode == 1){
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					getWindow().setStatusBarColor(0xff222222);
					getWindow().setNavigationBarColor(0xff222222);
				}
				toolbar.setBackgroundColor(0xff222222);
				essayListView.setBackgroundColor(0xff222222);
				essayListView.setDivider(new ColorDrawable(android.graphics.Color.GRAY));
				essayListView.setDividerHeight(1);
				getWindow().getDecorView().setBackgroundColor(0xff333333);
				navigationView.setBackgroundColor(0xff333333);
			}else{
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					getWindow().setStatusBarColor(AppSettings.themeColor);
					getWindow().setNavigationBarColor(AppSettings.themeColor);
				}
			toolbar.setBackgroundColor(AppSettings.themeColor);
			essayListView.setBackgroundColor(AppSettings.colorPalette[AppSettings.colorIndex]);
			essayListView.setDivider(new ColorDrawable(android.graphics.Color.GRAY));
			essayListView.setDividerHeight(1);
			getWindow().getDecorView().setBackgroundColor(android.graphics.Color.WHITE);
			navigationView.setBackgroundColor(AppSettings.colorPalette[AppSettings.colorIndex]);
			}
		// Restores the essay last chosen in this book. The same value goes into selectedEssayIndex, so a
		// later onResume scrolls to it again.
		int essayIndex = (Integer) AppSettings.essayIndexes.get(AppSettings.selectedBookIndex);
		AppSettings.selectedEssayIndex = essayIndex; 
		essayListView.requestFocus();
		// The row is checked on both the list and the adapter, so each keeps its own record of the
		// selection.
		essayListView.setItemChecked(essayIndex, true); 
		essayListView.setSelection(essayIndex);
		essayListView.getSelectedItemPosition();
		essayListView.smoothScrollToPosition(essayIndex);    
		adapter.setItemChecked(essayIndex, true);
		// A new click listener bound to this activity replaces the previous one on each book
		// change.
		essayListView.setOnItemClickListener(new ListItemClickListener(this));	
		// The right-hand index bar is shown only when the selected book index equals
		// AppSettings.indexBarBookIndex.
		if (AppSettings.selectedBookIndex != AppSettings.indexBarBookIndex) {
			indexBar.setVisibility(View.GONE);
		}else{
			indexBar.setVisibility(View.VISIBLE);
		}		
		// Order matters: loadEssayOffsets reads the essayFileItems list that loadEssayFiles has just
		// rebuilt.
		loadEssayTitles();
		loadEssayFiles();
		loadEssayOffsets();
	}
	/**
	 * 设置索引条
	 */
	private void setupIndexBar() {
		//设置选中监听
		indexBar.setOnLetterChangeListener(new ChapterIndexListener(this));
	}

	/**
	 * Persists the reading settings to the private "MyPrefsFile" preferences. It runs from onStop,
	 * so the values survive the process being killed in the background.
	 */
	public void saveSettings() {
		SharedPreferences settings = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);    
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("fontSize", AppSettings.fontSize);
		editor.putInt("fontType", AppSettings.typefaceIndex);
		editor.putInt("textBackgroundIndex", AppSettings.colorIndex);
		editor.putFloat("lineSpaceFloat", AppSettings.lineSpacingRatio);
		editor.putFloat("wordSpaceFloat", AppSettings.wordSpaceFloat);
		editor.putInt("chineseConversionTypeIndex", AppSettings.conversionTypeIndex);
		editor.putInt("speakerSoundIndex", AppSettings.speakerSoundIndex);
		editor.putInt("soundSpeed", AppSettings.soundSpeed);
		editor.putInt("bookIndex", AppSettings.selectedBookIndex);
		int bookIndex = 0;		
		// One key per book, formed from the book name plus "EssayIndex". A book named X stores
		// under "XEssayIndex", so renaming a book starts it from whatever default the loader uses.
		// essayIndexes needs one Integer for each book.
		for(bookIndex = 0;bookIndex < AppSettings.bookNames.length;bookIndex++){
			int essayIndex = (Integer) AppSettings.essayIndexes.get(bookIndex);
			editor.putInt(AppSettings.bookNames[bookIndex] + "EssayIndex", essayIndex);
		}
		// commit writes synchronously before returning, so the values are on disk by the time
		// onStop finishes.
		editor.commit();
	}	
	/**
	 * Opens the reader for one entry of AppSettings.essayTitles. The index must be valid for that
	 * list, which loadBook points at the current book's essay titles.
	 */
	public void openReader(int favoriteParagraphIndex, int paragraphStartOffset, float scrollOffset){
		// Title and id both hold the essay title with commas removed; author, cover and intro are
		// left empty.
		RecommendBook recommendBooksBean = new RecommendBook() ;
		recommendBooksBean.title = ((String) AppSettings.essayTitles.get(favoriteParagraphIndex)).replace(",", "");
		recommendBooksBean.id = ((String) AppSettings.essayTitles.get(favoriteParagraphIndex)).replace(",", "");
		recommendBooksBean.author = "";
		recommendBooksBean.cover = "";
		recommendBooksBean.intro = "";

		Intent intent = new Intent(this,ReadActivity.class);
		intent.putExtra("recommendBooksBean", recommendBooksBean);
		// The reader gets the book bean and an isFromSD flag set to true as extras.
		intent.putExtra("isFromSD",true);
		// The chosen index is stored in selectedEssayIndex so that onResume scrolls the list back to
		// this entry when the reader returns.
		AppSettings.selectedEssayIndex = favoriteParagraphIndex;
		startActivity(intent);
		// Replaces the default transition with the slide animation pair.
		overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);
	}
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		// Each book entry maps to the book index of the same number, 0 to 27.
		if (id == R.id.nav_item_0) {
			AppSettings.selectedBookIndex = 0;
		} else if (id == R.id.nav_item_1) {
			AppSettings.selectedBookIndex = 1;
		} else if (id == R.id.nav_item_2) {
			AppSettings.selectedBookIndex = 2;
		}  else if (id == R.id.nav_item_3) {
			AppSettings.selectedBookIndex = 3;
		}  else if (id == R.id.nav_item_4) {
			AppSettings.selectedBookIndex = 4;
		}  else if (id == R.id.nav_item_5) {
			AppSettings.selectedBookIndex = 5;
		}  else if (id == R.id.nav_item_6) {
			AppSettings.selectedBookIndex = 6;
		}  else if (id == R.id.nav_item_7) {
			AppSettings.selectedBookIndex = 7;
		}  else if (id == R.id.nav_item_8) {
			AppSettings.selectedBookIndex = 8;
		}  else if (id == R.id.nav_item_9) {
			AppSettings.selectedBookIndex = 9;
		}  else if (id == R.id.nav_item_10) {
			AppSettings.selectedBookIndex = 10;
		}  else if (id == R.id.nav_item_11) {
			AppSettings.selectedBookIndex = 11;
		}  else if (id == R.id.nav_item_12) {
			AppSettings.selectedBookIndex = 12;
		}  else if (id == R.id.nav_item_13) {
			AppSettings.selectedBookIndex = 13;
		}  else if (id == R.id.nav_item_14) {
			AppSettings.selectedBookIndex = 14;
		}  else if (id == R.id.nav_item_15) {
			AppSettings.selectedBookIndex = 15;
		}  else if (id == R.id.nav_item_16) {
			AppSettings.selectedBookIndex = 16;
		}  else if (id == R.id.nav_item_17) {
			AppSettings.selectedBookIndex = 17;
		}  else if (id == R.id.nav_item_18) {
			AppSettings.selectedBookIndex = 18;
		}  else if (id == R.id.nav_item_19) {
			AppSettings.selectedBookIndex = 19;
		}  else if (id == R.id.nav_item_20) {
			AppSettings.selectedBookIndex = 20;
		}  else if (id == R.id.nav_item_21) {
			AppSettings.selectedBookIndex = 21;
		}  else if (id == R.id.nav_item_22) {
			AppSettings.selectedBookIndex = 22;
		}  else if (id == R.id.nav_item_23) {
			AppSettings.selectedBookIndex = 23;
		}  else if (id == R.id.nav_item_24) {
			AppSettings.selectedBookIndex = 24;
		}  else if (id == R.id.nav_item_25) {
			AppSettings.selectedBookIndex = 25;
		}  else if (id == R.id.nav_item_26) {
			AppSettings.selectedBookIndex = 26;
		} else if (id == R.id.nav_item_27) {
			AppSettings.selectedBookIndex = 27;
		} else if (id == R.id.nav_setting) {
			Intent intent = new Intent(this, MoreActivity.class);
			startActivity(intent);
		} 
		// Every id except the settings entry reloads, including an id matched by none of the
		// branches, which reloads the unchanged book.
		if(id != R.id.nav_setting){
			loadBook();
		}

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer closes and true is returned whatever was tapped, so the tapped item is shown
		// as selected.
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}
    /**
     * Builds AppSettings.paragraphItems with one EssayItem per non-empty line of every essay file,
     * tagged with the file's index and its byte offset. It reads AppSettings.essayFileItems, so
     * loadEssayFiles must run first for the same book. Otherwise the offsets come from the
     * previous book's file list.
     */
    public void loadEssayOffsets(){
		AppSettings.paragraphItems = new ArrayList<EssayItem>();
		int i ;
		// One pass per essay file in the current book's folder. The file name comes from the
		// EssayItem text, and ".txt" is appended.
		for(i = 0;i < AppSettings.essayFileItems.size();i++){
			String fileName =((EssayItem) AppSettings.essayFileItems.get(i)).getText();
			String filePath = "book/老舍全集/" +  AppSettings.bookFolders[AppSettings.selectedBookIndex] + "/" + fileName + ".txt";
			// 0: no line break found, 1: "\n", 2: "\r\n"
			int newLineCount = 0;
			// The first pass reads characters up to the first line break only. That break's style
			// is then assumed for every line of the file.
			try {
				InputStreamReader isr = new InputStreamReader(getResources().getAssets().open(filePath));				
				BufferedReader reader = new BufferedReader(isr);
				int ch = 0;
				int lastCh = 0;
				// 10 is '\n' and 13 is '\r'. For "ab\r\n…", lastCh is 13 when 10 arrives, so
				// newLineCount becomes 2. A file with no '\n' keeps 0.
				while((ch = reader.read()) != -1){
					if(ch == 10){
						if(lastCh == 13){
							newLineCount = 2;	
							break;
						}
						newLineCount = 1;
						break;
					}else{
						lastCh = ch;					
					}
				}				
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The second pass walks readLine output and rebuilds each line's start offset by
			// adding the line's UTF-8 byte length plus the detected break length.
			try {
				InputStreamReader isr = new InputStreamReader(getResources().getAssets().open(filePath));
				BufferedReader reader = new BufferedReader(isr);
				String line;
				int count = 0;
				int length = newLineCount;
				// count is the byte offset of each non-empty line in the file
				while ((line = reader.readLine()) != null) {
					if (line.length() > 0 ) {						
						EssayItem chineseTextFileItem= new EssayItem(line,i,count);
						AppSettings.paragraphItems.add( chineseTextFileItem);						
						// For "ab\r\n\r\ncd", "ab" starts at 0 and count becomes 0+2+2=4. The
						// empty line adds 2 to give 6, so "cd" gets offset 6.
						count = count + line.getBytes("UTF-8").length + length;
					} else{
						count = count + length;
					}
				}
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	// 读取当前书的全部文章标题
	public void loadEssayTitles(){
		// Reads the book folder's "<folder>_essaytitle.txt" asset, one title per line, and
		// replaces essayTitleItems.
		String filePath = "book/老舍全集/" +  AppSettings.bookFolders[AppSettings.selectedBookIndex] +  "/" + AppSettings.bookFolders[AppSettings.selectedBookIndex] + "_essaytitle.txt";
		AppSettings.essayTitleItems = new ArrayList<EssayItem>();
		try {
			InputStreamReader isr = new InputStreamReader(getResources().getAssets().open(filePath));
			BufferedReader reader = new BufferedReader(isr);
			String line;
			Integer index = 0;
			// Blank lines are skipped and do not advance index. With lines "A", "", "B", the items
			// are (A,0) and (B,1).
			while ((line = reader.readLine()) != null) {
				if (line.length() > 0) {
					String targetString = line.replace(",", "");	
					EssayItem chineseTextFileItem= new EssayItem(targetString,index);
					AppSettings.essayTitleItems.add( chineseTextFileItem); 
					index++;
				} 
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 读取当前书的全部文章文件名
	public void loadEssayFiles(){
		// Same format as loadEssayTitles, but reads "<folder>_essayfile.txt" into essayFileItems.
		// loadEssayOffsets uses these names to open each essay.
		String filePath = "book/老舍全集/" +  AppSettings.bookFolders[AppSettings.selectedBookIndex] +  "/" + AppSettings.bookFolders[AppSettings.selectedBookIndex] + "_essayfile.txt";
		AppSettings.essayFileItems = new ArrayList<EssayItem>();
		try {
			InputStreamReader isr = new InputStreamReader(getResources().getAssets().open(filePath));
			BufferedReader reader = new BufferedReader(isr);
			String line;
			Integer index = 0;
			while ((line = reader.readLine()) != null) {
				if (line.length() > 0) {
					String targetString = line.replace(",", "");	
					EssayItem chineseTextFileItem= new EssayItem(targetString,index);
					AppSettings.essayFileItems.add( chineseTextFileItem); 
					index++;
				} 
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only columnCount is updated here; the list and adapter are not rebuilt.
		super.onConfigurationChanged(newConfig);               
		// Landscape sets columnCount to 2 and any other orientation sets it to 1.
		if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE ) { 
			// land  
			AppSettings.columnCount = 2;
		} else {
			// port  
			AppSettings.columnCount = 1;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_main);
		// The requested orientation is taken from AppSettings.screenOrientation as it stands.
		setRequestedOrientation(AppSettings.screenOrientation);
		context = this;
		// Keeps the screen on while this activity is in front.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		toolbar = (TitleToolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle links the toolbar's navigation button to the drawer; syncState sets the icon
		// to match the drawer's current state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();
		navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		// Set after syncState, so this icon replaces the toggle's own indicator.
		toolbar.setNavigationIcon(R.drawable.ic_action_format_list_bulleted);
			// The header is inflated from code, and its name TextView is later restyled by
			// applyNavigationFonts.
			headerLayout = (LinearLayout) navigationView.inflateHeaderView(R.layout.nav_header_main);
			headerLayout.setBackgroundColor(AppSettings.themeColor);
			nameTextView = (TextView)headerLayout.findViewById(R.id.appCompleteNameTextView);
				    //  setup right index bar
				    indexBar = (QuickIndexBar)findViewById(R.id.listViewRightIndexBar);
				    setupIndexBar();	   
		// Index 0, index 5 and any unlisted value other than 1 to 4 follow the mapping below, and
		// the result is shared through AppSettings.typefaceContent.
		switch(AppSettings.typefaceIndex){
		case 0:
			AppSettings.typefaceContent = Typeface.DEFAULT; 
			break;
			case 1:
				AppSettings.typefaceContent = Typeface.createFromAsset(getAssets(),"fonts/lanting.ttf");  
				break;
			case 2:
				AppSettings.typefaceContent = Typeface.createFromAsset(getAssets(),"fonts/songti.ttf");	
				break;
			case 3:
				AppSettings.typefaceContent = Typeface.createFromAsset(getAssets(),"fonts/simkai.ttf");	
				break;
			case 4: 
				AppSettings.typefaceContent = Typeface.createFromAsset(getAssets(),"fonts/libian.ttf");	
				break;
			case 5: 
				AppSettings.typefaceContent = Typeface.DEFAULT;		
				break;
			// Any index outside 0 to 5 loads the ".TTF" font asset.
			default:
				AppSettings.typefaceContent = Typeface.createFromAsset(getAssets(),"fonts/lanting.TTF");	
				break;
		}		
		navigationView.setBackgroundColor(AppSettings.colorPalette[AppSettings.colorIndex]);
		int i;		
		// Sets the converted titles first; applyNavigationFonts then sets them again with the
		// styling span.
		for(i = 0;i < AppSettings.bookNames.length;i++){
			String newTitle = "　　" + AppSettings.bookNames[i];
			MenuItem item = navigationView.getMenu().getItem(i);
			item.setTitle(ChineseConverter.convert(newTitle, AppSettings.conversionType, getApplicationContext()));
		}
		applyNavigationFonts(navigationView);
		// Marks the drawer entry of the restored book. An index outside 0 to 27 checks the first
		// entry, while loadBook still uses the stored index.
		switch(AppSettings.selectedBookIndex){
		case 0:
			navigationView.setCheckedItem(R.id.nav_item_0);
			break;
		case 1:
			navigationView.setCheckedItem(R.id.nav_item_1);
			break;
		case 2:
			navigationView.setCheckedItem(R.id.nav_item_2);
			break;
		case 3:
			navigationView.setCheckedItem(R.id.nav_item_3);
			break;
		case 4: 
			navigationView.setCheckedItem(R.id.nav_item_4);
			break;
		case 5:
			navigationView.setCheckedItem(R.id.nav_item_5);	
			break;
		case 6:	
			navigationView.setCheckedItem(R.id.nav_item_6);
			break;
		case 7:
			navigationView.setCheckedItem(R.id.nav_item_7);	
			break;
		case 8: 
			navigationView.setCheckedItem(R.id.nav_item_8);
			break;
		case 9: 
			navigationView.setCheckedItem(R.id.nav_item_9);	
			break;
		case 10: 
			navigationView.setCheckedItem(R.id.nav_item_10);	
			break;
		case 11: 
			navigationView.setCheckedItem(R.id.nav_item_11);	
			break;
		case 12: 
			navigationView.setCheckedItem(R.id.nav_item_12);	
			break;
		case 13: 
			navigationView.setCheckedItem(R.id.nav_item_13);	
			break;
		case 14: 
			navigationView.setCheckedItem(R.id.nav_item_14);	
			break;
		case 15: 
			navigationView.setCheckedItem(R.id.nav_item_15);	
			break;
		case 16:	
			navigationView.setCheckedItem(R.id.nav_item_16);
			break;
		case 17:	
			navigationView.setCheckedItem(R.id.nav_item_17);
			break;
		case 18:	
			navigationView.setCheckedItem(R.id.nav_item_18);
			break;
		case 19:	
			navigationView.setCheckedItem(R.id.nav_item_19);
			break;
		case 20:	
			navigationView.setCheckedItem(R.id.nav_item_20);
			break;
		case 21:	
			navigationView.setCheckedItem(R.id.nav_item_21);
			break;
		case 22:	
			navigationView.setCheckedItem(R.id.nav_item_22);
			break;
		case 23:	
			navigationView.setCheckedItem(R.id.nav_item_23);
			break;
		case 24:	
			navigationView.setCheckedItem(R.id.nav_item_24);
			break;
		case 25:	
			navigationView.setCheckedItem(R.id.nav_item_25);
			break;
		case 26:	
			navigationView.setCheckedItem(R.id.nav_item_26);
			break;
		case 27:	
			navigationView.setCheckedItem(R.id.nav_item_27);
			break;
		default:	
			navigationView.setCheckedItem(R.id.nav_item_0);	
			break;		
		}				
		initListView();	
		// loadBook also loads the three essay lists for the restored book.
		loadBook();
		AppSettings.displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(AppSettings.displayMetrics);
		// oneThirdWidth is a third of the screen width and twoThirdsWidth is twice that. With a
		// 1080-pixel-wide screen, oneThirdWidth is 360 and twoThirdsWidth 720.
		AppSettings.oneThirdWidth = AppSettings.displayMetrics.widthPixels / 3;
		AppSettings.twoThirdsWidth = AppSettings.oneThirdWidth * 2.0f;
		// Runs after loadBook, so on API 21+ the navigation bar ends up in the palette color
		// rather than the color loadBook chose.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setNavigationBarColor(AppSettings.colorPalette[AppSettings.colorIndex]);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			Intent intent = new Intent(this, MoreActivity.class);
			startActivity(intent);
			return true;
		} else if (id == R.id.action_search) {
			Intent intent = new Intent(this, SearchTitleActivity.class);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}
	@Override
	public void onResume() {
		super.onResume();
		if(AppSettings.nightMode == 1 ){
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(0xff222222);
				getWindow().setNavigationBarColor(0xff222222);
			}
			headerLayout.setBackgroundColor(0xff222222);
			toolbar.setBackgroundColor(0xff222222);
			essayListView.setBackgroundColor(0xff222222);
			essayListView.setDivider(new ColorDrawable(android.graphics.Color.GRAY));
			essayListView.setDividerHeight(1);
			getWindow().getDecorView().setBackgroundColor(0xff333333);
			navigationView.setBackgroundColor(0xff333333);
		}else{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(AppSettings.themeColor);
				getWindow().setNavigationBarColor(AppSettings.themeColor);
			}
			headerLayout.setBackgroundColor(AppSettings.themeColor);
			toolbar.setBackgroundColor(AppSettings.themeColor);
			essayListView.setBackgroundColor(AppSettings.colorPalette[AppSettings.colorIndex]);
			essayListView.setDivider(new ColorDrawable(android.graphics.Color.GRAY));
			essayListView.setDividerHeight(1);
			getWindow().getDecorView().setBackgroundColor(android.graphics.Color.WHITE);
			navigationView.setBackgroundColor(AppSettings.colorPalette[AppSettings.colorIndex]);
		}	
		// selectedEssayIndex holds either the essay restored by loadBook or the entry last opened by
		// openReader.
		int essayIndex = AppSettings.selectedEssayIndex;  //  revise scroll position to favorite list index		
		essayListView.requestFocus();
		essayListView.setItemChecked(essayIndex, true); 
		essayListView.setSelection(essayIndex);
		essayListView.getSelectedItemPosition();
		essayListView.smoothScrollToPosition(essayIndex);  
		adapter.setItemChecked(essayIndex, true); //  revise list view select color setting
		// Restyles the drawer titles in case the font, size, color or conversion type changed
		// while away.
		applyNavigationFonts(navigationView);
		toolbar.setTitle(ChineseConverter.convert(AppSettings.bookNames[AppSettings.selectedBookIndex], AppSettings.conversionType, getApplicationContext()));
		// The adapter is refreshed in place rather than rebuilt, so it keeps the current book's
		// lists.
		adapter.notifyDataSetChanged();
		setRequestedOrientation(AppSettings.screenOrientation);
		// The lists are reloaded in the same title, file, offset order as in loadBook; on first
		// launch they run twice, once from onCreate and once here.
		loadEssayTitles();
		loadEssayFiles();
		loadEssayOffsets();
	}
	@Override
	public void onStop() {
		super.onStop();
		saveSettings();
	}
}
