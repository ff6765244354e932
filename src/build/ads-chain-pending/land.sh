#!/bin/sh
# Brings the ad chain in (see README.md): the in-build members, the chain's not-in-build lines, its job test.
set -e
D=src/build/ads-chain-pending
git apply "$D/in-build-members.patch"
grep -v "the ad chain (AdLoadController3, its loaders' chains\|^unnamed/AdEventReporter2.java " src/build/not-in-build.txt > "$D/.nib" && mv "$D/.nib" src/build/not-in-build.txt
cp "$D/AdDisplayControllerTest.java.txt" src/test/java/unnamed/AdDisplayControllerTest.java
