#!/usr/bin/env bash
# Lays out the build's sources in target/build-src: every file of src/main/java and stubs/,
# less the first-commit files that build/excluded.txt names (one path a line, then its reason).
set -e
out=target/build-src
rm -rf $out; mkdir -p $out
excluded=$(mktemp)
grep -v '^#' build/excluded.txt | awk 'NF {print $1}' | sort -u > $excluded
for root in src/main/java stubs; do
  [ -d $root ] || continue
  (cd $root && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | sort | while read -r f; do
    if [ $root = src/main/java ] && grep -qxF "$root/$f" $excluded; then continue; fi
    mkdir -p "$out/$(dirname "$f")"
    ln -s "$PWD/$root/$f" "$out/$f"
  done
done
rm -f $excluded
