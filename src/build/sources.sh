#!/usr/bin/env bash
# Copies src/main/java into $TARGET/src-main, less the files that src/build/not-in-build.txt names
# (first word of each line, a path under src/main/java; '#' starts a comment). Maven compiles the copy.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
OUT="$TARGET/src-main"; LIST="$BASEDIR/src/build/not-in-build.txt"
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASEDIR/src/main/java/." "$OUT/"
[ -f "$LIST" ] || exit 0
sed -e 's/#.*//' -e 's/[[:space:]].*//' "$LIST" | while read -r f; do
  if [ -n "$f" ]; then rm -f "$OUT/$f"; fi
done
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files in the build"
