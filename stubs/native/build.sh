#!/bin/sh
# Builds the stand-in for EncodeUtils' native library for the machine at hand.
# usage: build.sh OUTPUT_DIR JDK_INCLUDE_DIR [LIBRARY_FILE_NAME]
# LIBRARY_FILE_NAME is System.mapLibraryName(<the name EncodeUtils asks for>);
# the name it asks for is StringDecoder.decode(""), i.e. "", which maps to "lib.so".
set -e
out=$1
inc=$2
name=${3:-lib.so}
if [ -z "$out" ] || [ -z "$inc" ]; then
    echo "usage: $0 OUTPUT_DIR JDK_INCLUDE_DIR [LIBRARY_FILE_NAME]" >&2
    exit 2
fi
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$inc" -I"$inc/linux" -o "$out/$name" "$(dirname "$0")/encode_stub.c"
