#!/bin/bash
# Run by exec-maven-plugin in the initialize phase, after maven-dependency-plugin:copy-dependencies has put
# every AAR (resolved transitively by Maven) into target/aar-files/{main,test}/ .
#  1. unzips each AAR into target/aars/{main,test}/<name>/
#  2. explodes its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test):
#     both directories are always on the javac / kotlinc / surefire class paths.
#  3. (main only) runs scripts/aapt-r.sh: R.java for every AAR package + target/resources.ap_
# Usage: prepare-aars.sh BASEDIR [FRAMEWORK_APK]
set -euo pipefail
B=$(readlink -f "$1"); T=$(readlink -m "${3:-$B/target}")
for scope in main test; do
  case $scope in main) dest="$T/classes";; test) dest="$T/test-classes";; esac
  rm -rf "$T/aars/$scope"; mkdir -p "$T/aars/$scope" "$dest"
  for aar in "$T"/aar-files/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aars/$scope/$(basename "$aar" .aar)"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
  done
  echo "prepare-aars: $(ls "$T/aars/$scope" | wc -l) $scope AARs exploded into $dest"
done
exec bash "$B/scripts/aapt-r.sh" "$B" "${2:-/usr/share/android-framework-res/framework-res.apk}" "$T"
