#!/usr/bin/env bash
# Run by Maven before compiling: Maven puts no AAR on a class path, so this unpacks each AAR's
# classes into target/classes (test-only AARs into target/test-classes), then has Debian's aapt make
# R.java and target/app.apk (manifest, resources, assets), which Robolectric loads.
# $1: the app's AARs, $2: all AARs, tests' included (both separated by ':').
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/aar
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
res=()
IFS=: read -ra aars <<< "$2"
for aar in "${aars[@]}"; do
  dir=target/aar/$(basename "$aar" .aar)
  dest=target/test-classes
  [[ ":$1:" == *":$aar:"* ]] && dest=target/classes
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF'
  done
  [ -d "$dir/res" ] && [ $dest = target/classes ] && res+=(-S "$dir/res")
done
# Debian's aapt is version 1 and its framework is API 29: bring the libraries' resources to that.
find target/aar -path '*/res/*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/app.apk --extra-packages \
androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.constraintlayout.widget:\
androidx.recyclerview:androidx.fragment:androidx.cardview:androidx.activity:androidx.savedstate:\
androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.startup:\
androidx.customview.poolingcontainer:com.facebook.drawee
