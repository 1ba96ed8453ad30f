#!/usr/bin/env bash
# Maven can't put an AAR on a class path nor compile Android resources. This unpacks the AARs
# that dependency:copy-dependencies left in target/aar and target/aar-test, puts their classes
# on the main and test class paths, and runs Debian's aapt over the app's and the libraries'
# resources: R (app and libraries) into target/generated-sources/r, and target/resources.ap_
# for Robolectric, with the test assets (src/test/assets): only Robolectric reads that apk.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-x generated-sources/r && mkdir -p aar-x classes test-classes generated-sources/r
res=() pkgs=()
for a in aar/*.aar aar-test/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar) d=aar-x/$(basename "$a" .aar)
  [ -d "$d" ] && continue   # an AAR in both folders
  out=classes; case $a in aar-test/*) [ -f "aar/$n.aar" ] && continue; out=test-classes;; esac
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  if [ "$out" = classes ] && [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt v1 can't read some library resources: patch them in place
grep -rlZ '<id name=' aar-x/*/res | xargs -0r sed -i -E 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g'
grep -rlZ 'name="android:' aar-x/constraintlayout-*/res | xargs -0r sed -i -E 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g; s/<attr format="[^"]*" (name="android:)/<attr \1/g'
find aar-x/material-*/res -name '*.xml' -path '*layout*' -print0 | xargs -0r sed -i 's/="@id\//="@+id\//g'
assets=(); [ -d ../src/test/assets ] && assets=(-A ../src/test/assets)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F resources.ap_
