#!/bin/bash
# Unzips each AAR of target/aars.txt: classes into target/classes, res into target/aar-res/N,
# and lists the packages that need an R class in target/aar-packages.txt.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-res tmp; mkdir -p classes aar-res; : > aar-packages.txt
n=0
for aar in $(tr ':' ' ' < aars.txt); do
  n=$((n+1)); mkdir -p tmp/$n; unzip -qo "$aar" -d tmp/$n
  for j in tmp/$n/classes.jar tmp/$n/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d classes -x 'META-INF/*'; done
  [ -d tmp/$n/res ] && mv tmp/$n/res aar-res/$n
  if [ -s tmp/$n/R.txt ]; then sed -n 's/.*package="\([^"]*\)".*/\1/p' tmp/$n/AndroidManifest.xml >> aar-packages.txt; fi
done
rm -rf tmp
