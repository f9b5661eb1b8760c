"""Prints a public.xml that gives each resource defined in res/ the id that an R.java file of the
tree gives it, so that the generated resources agree with the R classes already in the tree."""
import os, re, sys
java, res = sys.argv[1], sys.argv[2]
ids = {}
for top, _, files in os.walk(java):
    if 'R.java' in files:
        kind = None
        # a declaration wrapped after its '=' is read as one line
        for line in re.sub(r'=\s*\n\s*', '= ', open(os.path.join(top, 'R.java'), encoding='utf-8').read()).splitlines():
            m = re.search(r'static final class (\w+)', line)
            if m:
                kind = m.group(1).rstrip('_')
            m = re.search(r'static final int (\w+) = (-?(?:0x[0-9a-fA-F]+|\d+));', line) or \
                re.match(r'\s*(\w+) = (-?(?:0x[0-9a-fA-F]+|\d+));', line)  # set in a static block
            if m and kind != 'styleable':
                ids.setdefault(({'navigation': 'transition'}.get(kind, kind), m.group(1)), int(m.group(2), 0) & 0xffffffff)
defined = {}
for folder in os.listdir(res) if os.path.isdir(res) else []:
    kind = folder.split('-')[0]
    for name in os.listdir(os.path.join(res, folder)):
        path = os.path.join(res, folder, name)
        if kind != 'values':
            defined[(kind, name.split('.')[0])] = name.split('.')[0]
            if kind in ('layout', 'menu', 'transition'):
                for idname in re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()):
                    defined[('id', idname)] = idname
            continue
        text = open(path, encoding='utf-8').read()
        for tag, name2 in re.findall(r'<(string|color|dimen|style|attr|bool|integer|plurals|array|string-array|integer-array|declare-styleable|item)\b[^>]*?name="([^"]+)"', text):
            typ = re.search(r'<item\b[^>]*type="(\w+)"[^>]*name="%s"' % re.escape(name2), text) if tag == 'item' else None
            kind2 = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            if tag == 'item':
                kind2 = typ.group(1) if typ else None
            if kind2 and kind2 != 'declare-styleable':
                defined[(kind2, name2.replace('.', '_'))] = name2
print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for (kind, name), value in sorted(ids.items()):
    if (kind, name) in defined:
        print('    <public type="%s" name="%s" id="0x%08x" />' % (kind, defined[(kind, name)], value))
print('</resources>')
