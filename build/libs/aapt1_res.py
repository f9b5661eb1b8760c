"""Makes an AAR's res/ readable for Debian's aapt (v1) and its API 29 framework, in place:
folders for API levels above 29 are left out, <id> tags become <item type="id">, <macro>s are
written out where they are used, fraction dimens are typed as items, attributes newer than API 29 are dropped, an attribute that a
<declare-styleable> names twice is named once (android: ones without a format), and the ids
that layouts make with @+id are declared in values, as aapt v1 wants them before their use."""
import os, re, shutil, sys

res = sys.argv[1]
NEW_ATTRS = ('lStar',)
for sub in os.listdir(res):
    level = re.findall(r'-v(\d+)', sub)
    if level and int(level[-1]) > 29:
        shutil.rmtree(os.path.join(res, sub))
macros, ids = {}, set()
files = [os.path.join(top, f) for top, _, names in os.walk(res) for f in names if f.endswith('.xml')]
for path in files:
    if '/values' in path:
        for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(path, encoding='utf-8').read(), re.S):
            macros[name] = value.strip()


def styleable(match):
    seen, out = set(), []
    for line in match.group(0).split('\n'):
        line = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', line)
        attr = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if attr and attr.group(1) in seen:
            continue
        if attr:
            seen.add(attr.group(1))
        out.append(line)
    return '\n'.join(out)


for path in files:
    text = original = open(path, encoding='utf-8').read()
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    for _ in range(3):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    for attr in NEW_ATTRS:
        text = re.sub(r'\s*<attr name="android:%s"\s*/>' % attr, '', text)
        text = re.sub(r'\s+android:%s="[^"]*"' % attr, '', text)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    if '/values' not in path:
        ids.update(re.findall(r'@\+id/([\w.]+)', text))
    if text != original:
        open(path, 'w', encoding='utf-8').write(text)
if ids:
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    with open(os.path.join(res, 'values', 'aapt1_ids.xml'), 'w', encoding='utf-8') as out:
        out.write('<resources>\n%s</resources>\n' % ''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
