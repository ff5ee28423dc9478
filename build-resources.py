#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aars, then has Debian's aapt compile the app's
resources with theirs into R classes (target/generated-sources/r) and target/resources.ap_, the
resource APK that Robolectric loads; the assets are added to it afterwards, as aapt refuses their
Chinese folder names."""
import glob, os, re, subprocess, zipfile

target = "target"
unpacked = os.path.join(target, "aar")
res_dirs, packages = ["src/main/res"], []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    classes = os.path.join(out, "classes.jar")
    if os.path.exists(classes):
        dest = "test-classes" if name.startswith("androidx.test") else "classes"
        with zipfile.ZipFile(classes) as z:
            z.extractall(os.path.join(target, dest))
    if os.path.isdir(os.path.join(out, "res")):
        res_dirs.append(os.path.join(out, "res"))
    rtxt = os.path.join(out, "R.txt")
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

os.makedirs(os.path.join(target, "generated-sources", "r"), exist_ok=True)
apk = os.path.join(target, "resources.ap_")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", os.path.join(target, "generated-sources", "r"), "-M", "src/main/AndroidManifest.xml"]
for res in res_dirs:
    command += ["-S", res]
if packages:
    command += ["--extra-packages", ":".join(packages)]
command += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk]
subprocess.run(command, check=True)
subprocess.run(["jar", "uf", apk, "-C", "src/main", "assets"], check=True)
