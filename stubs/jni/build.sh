#!/bin/sh
# Builds the plain stand-in of the native CAD engine (ZWDwgJni.c) into
# target/native/libZWDwgJni.so for the machine it runs on (x86-64 or Arm64), against the JNI
# headers of $JAVA_HOME or, without it, of the default JDK.
set -e
cd "$(dirname "$0")/../.."
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p target/native
gcc -shared -fPIC -O2 -Wall -Wno-unused-parameter \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o target/native/libZWDwgJni.so stubs/jni/ZWDwgJni.c
echo "built target/native/libZWDwgJni.so ($(uname -m))"
