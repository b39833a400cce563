#!/bin/sh
# Gathers the sources the build compiles into target/sources: src/main/java and
# stubs/java, less the first-commit files named in tools/left-out.txt (paths
# under src/main/java, one a line, '#' starts a comment). Kotlin and Java both
# compile from target/sources.
set -eu
BASEDIR=$1   # ${project.basedir}
OUT=$2       # ${project.build.directory}
DEST="$OUT/sources"
rm -rf "$DEST"; mkdir -p "$DEST"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASEDIR/tools/left-out.txt" > "$OUT/left-out.list"
(cd "$BASEDIR/src/main/java" && tar -cf - -X "$OUT/left-out.list" .) | (cd "$DEST" && tar -xf -)
if [ -d "$BASEDIR/stubs/java" ]; then
  (cd "$BASEDIR/stubs/java" && tar -cf - .) | (cd "$DEST" && tar -xf -)
fi
