#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class paths,
# links src/main/res with every AAR's res through Debian's aapt, writes R for the app, for package
# `unnamed` and for each library package, and tells Robolectric where the resource table is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-res
packages=unnamed
res_args=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] && [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
for aar in $T/aars/*/; do
  name=$(basename "$aar")
  dest=$T/classes
  [ "$name" = monitor ] && dest=$T/test-classes
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $dest -x 'META-INF/*' 2>/dev/null || true
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $dest -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    copy=$T/aar-res/$name
    rm -rf "$copy"; cp -r "$aar/res" "$copy"
    # aapt 1 reads neither <id name=".."/> nor format= on android: attrs in styleables, nor @id/ in layouts
    find "$copy" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
    find "$copy" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$copy")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$name" != monitor ] && packages="$packages:$pkg"
done
# SmartRefreshLayout (io.github.scwang90 2.x) is built on the support library: renamed to AndroidX as Jetifier would
python3 tools/jetify.py $T/classes/com/scwang
mkdir -p src/main/res src/main/assets
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$packages"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=pro.bravarel.bazi
PROPS
