#!/usr/bin/env python3
"""Build step (called by android-resources.sh): does to unpacked library classes what Gradle's Jetifier
does to an AAR built on the old support library, renaming its android/support/... class references to the
AndroidX classes in their place. Only the constant pools' Utf8 entries change (names, descriptors,
signatures); they are length-prefixed, so the rest of each class file stays as it is.
   python3 tools/jetify.py DIR..   -> rewrites every .class under DIR in place"""
import os, re, struct, sys

MAP = {
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
}
PACKAGES = {
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/v4/content/': 'androidx/core/content/',
    'android/support/v4/app/': 'androidx/fragment/app/',
}
NAME = re.compile(rb'android/support/[A-Za-z0-9_/]+')
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rename(m):
    name = m.group(0).decode()
    if name in MAP:
        return MAP[name].encode()
    for old, new in PACKAGES.items():
        if name.startswith(old):
            return (new + name[len(old):]).encode()
    print('jetify: no AndroidX name for ' + name, file=sys.stderr)
    return m.group(0)


def jetify(data):
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            s = data[pos + 3:pos + 3 + n]
            t = NAME.sub(rename, s)
            changed |= t != s
            out.append(bytes([1]) + struct.pack('>H', len(t)) + t)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out) if changed else None


for root in sys.argv[1:]:
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith('.class'):
                p = os.path.join(d, f)
                with open(p, 'rb') as fh:
                    new = jetify(fh.read())
                if new is not None:
                    with open(p, 'wb') as fh:
                        fh.write(new)
