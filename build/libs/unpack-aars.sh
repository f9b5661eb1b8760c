#!/usr/bin/env bash
# Unpacks each AAR in $1/aar into $1/aar-x/<name>/ and merges its classes (classes.jar, libs/*.jar)
# into $1/classes, so that this module's jar carries the classes of every AAR; its res/ is made
# readable for Debian's aapt (aapt1_res.py).
set -euo pipefail
target=$1
mkdir -p "$target/aar-x" "$target/classes"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  [ "$aar" -nt "$dir" ] || continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
  done
  [ -d "$dir/res" ] && python3 "$(dirname "$0")/aapt1_res.py" "$dir/res"
  touch "$dir"
done
