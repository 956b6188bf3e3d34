# Run by the pom: puts the AARs' classes into target/classes, makes R and the resource apk with Debian's aapt,
# and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
t=$PWD/target
rm -rf $t/aar $t/r && mkdir -p $t/aar $t/r $t/assets $t/classes/com/android/tools
res=(-S src/main/res) packages=
for aar in $(tr : ' ' < $t/aars.txt); do
  d=$t/aar/$(basename $aar .aar)
  unzip -qo $aar -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do [ ! -f $jar ] || unzip -qo $jar -d $t/classes; done
  [ ! -d $d/res ] || res+=(-S $d/res)
  [ ! -d $d/assets ] || cp -r $d/assets/. $t/assets
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A $t/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} -J $t/r -F $t/resources.apk
cat > $t/classes/com/android/tools/test_config.properties <<END
android_resource_apk=$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=elrizo.in.cidat.cidat
END
