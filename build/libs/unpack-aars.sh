#!/usr/bin/env bash
# Unpacks each AAR in $1/aar into $1/aar-x/<name>/ and merges its classes (classes.jar, libs/*.jar)
# into $1/classes, so that this module's jar carries the classes of every AAR; its res/ is made
# readable for Debian's aapt (see below).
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
    [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$target/classes"
  done
  # aapt v1 and the API 29 framework that it builds against: <id> tags become <item type="id">,
  # attributes newer than API 29 are dropped, and folders for API levels above 29 are left out.
  if [ -d "$dir/res" ]; then
    for sub in "$dir"/res/*-v[0-9]*; do
      level=$(basename "$sub" | grep -o -- '-v[0-9]*' | tail -1 | tr -dc 0-9)
      [ "${level:-0}" -gt 29 ] && rm -rf "$sub"
    done
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"( )?/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -name '*.xml' -exec sed -i -E -e '/<attr name="android:(lStar)"/d' -e 's# android:(lStar)="[^"]*"##g' {} +
  fi
  touch "$dir"
done
