#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that maven-dependency-plugin copied
# into target/classes (test-only AARs into target/test-classes), links the app's res with the
# libraries' res through Debian's aapt into R.java files and target/resources.ap_, and writes the
# config that tells Robolectric where the manifest and that resource file are.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
work=target/aar-unpacked
rm -rf $work && mkdir -p $work/ids/values $work/r target/classes target/test-classes target/generated-sources/r
res=() packages=()
for aar in target/aars/main/*.aar target/aars/test/*.aar; do
  dir=$work/$(basename "$aar" .aar)
  [ -d "$dir" ] && continue # the test copy of a runtime AAR
  unzip -qo "$aar" -d "$dir"
  classes=target/classes
  case $aar in target/aars/test/*) classes=target/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $classes
  done
  rm -f $classes/META-INF/MANIFEST.MF $classes/module-info.class
  [ -d "$dir/res" ] || continue
  # aapt v1 reads neither <id name=""/> nor a format on an android: attribute
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[ ]+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
  res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# aapt v1 can't resolve a forward @id/ in a layout, so every one the libraries use is declared first
{
  echo '<resources>'
  find $work -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec grep -ohE '"@id/[A-Za-z0-9_]+' {} + |
    sort -u | sed -E 's#"@id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > $work/ids/values/ids.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
  "${res[@]}" -S $work/ids -I /usr/share/android-framework-res/framework-res.apk -J $work/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
# only changed R files are copied, so an unchanged build compiles none again
(cd $work/r && find . -name R.java) | while read -r file; do
  cmp -s "$work/r/$file" "target/generated-sources/r/$file" ||
    { mkdir -p "$(dirname "target/generated-sources/r/$file")" && cp "$work/r/$file" "target/generated-sources/r/$file"; }
done
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_custom_package=com.robinvanrodeman.elephant
EOF
