"""Finds the library closure of build/libs/roots.txt: a walk over the POMs (fetched level by level,
one mvn call each) that takes the highest version of each group:artifact, then rewrites the
generated parts of pom.xml (dependencyManagement) and build/libs/pom.xml (the list).
Run after adding a root: python3 build/libs/resolve.py"""
import re, os, subprocess, sys, tempfile, xml.etree.ElementTree as ET
M2=os.path.expanduser('~/.m2/repository')
NS='{http://maven.apache.org/POM/4.0.0}'
def vkey(v): return [int(x) if x.isdigit() else -1 for x in re.split(r'[.-]',v)]
def pompath(g,a,v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def fetch(gavs):
    need=[x for x in gavs if not os.path.exists(pompath(*x))]
    if not need: return
    deps=''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g,a,v in need)
    pom=os.path.join(tempfile.mkdtemp(),'pom.xml')
    open(pom,'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    r=subprocess.run(['mvn','-q','-B','-f',pom,'dependency:resolve','-Dmaven.repo.local='+M2],capture_output=True,text=True)
    if r.returncode: 
        # fetch individually to find failures
        for g,a,v in need:
            subprocess.run(['mvn','-q','-B','dependency:get',f'-Dartifact={g}:{a}:{v}:pom','-Dtransitive=false'],capture_output=True)
def parse(g,a,v):
    p=pompath(g,a,v)
    if not os.path.exists(p): return None
    t=ET.parse(p).getroot()
    props={'project.version':v,'project.groupId':g}
    pe=t.find(NS+'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS,'')]=(c.text or '').strip()
    pk=t.find(NS+'packaging'); pk=pk.text if pk is not None else 'jar'
    deps=[]
    de=t.find(NS+'dependencies')
    if de is not None:
        for d in de.findall(NS+'dependency'):
            f=lambda n:(d.find(NS+n).text.strip() if d.find(NS+n) is not None and d.find(NS+n).text else None)
            sc=f('scope') or 'compile'
            if sc in ('test','provided','system') or f('optional')=='true': continue
            dv=f('version')
            if dv is None: continue
            dv=re.sub(r'\$\{([^}]+)\}',lambda m:props.get(m.group(1),m.group(0)),dv)
            dv=dv.strip('[]').split(',')[0]
            deps.append((f('groupId').replace('${project.groupId}',g),f('artifactId'),dv))
    return pk,deps
# the pre-androidx support library that old AARs name: androidx (in the closure) holds its classes,
# and its resources clash with androidx's in aapt
OLD={'com.android.support','android.arch.core','android.arch.lifecycle'}
HERE=os.path.dirname(os.path.abspath(__file__))
roots=[l.split() for l in open(os.path.join(HERE,'roots.txt')) if l.strip() and not l.startswith('#')]
best={}
for g,a,v in roots: best[(g,a)]=v
pinned={(g,a) for g,a,v in roots}
frontier=set((g,a,v) for g,a,v in roots)
seen=set()
while frontier:
    fetch(list(frontier)); nxt=set()
    for g,a,v in frontier:
        seen.add((g,a,v))
        r=parse(g,a,v)
        if r is None: print('NOPOM',g,a,v,file=sys.stderr); continue
        for dg,da,dv in r[1]:
            k=(dg,da)
            if k in pinned or dg in OLD: continue
            if k not in best or vkey(dv)>vkey(best[k]):
                best[k]=dv; nxt.add((dg,da,dv))
    frontier=nxt-seen
dm=[];deps=[]
for (g,a),v in sorted(best.items()):
    r=parse(g,a,v); pk=r[0] if r else '?'
    if pk in ('pom','?'): continue
    t='' if pk in ('jar','bundle') else f'<type>{pk}</type>'
    dm.append(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}</dependency>\n')
    deps.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n')
def put(path, lines):
    s=open(path).read()
    a=s.index('<!-- closure -->')+len('<!-- closure -->\n'); b=s.index('<!-- /closure -->')
    b=s.rindex('\n',0,b)+1
    open(path,'w').write(s[:a]+''.join(lines)+s[b:])
put(os.path.join(HERE,'../../pom.xml'), dm)
put(os.path.join(HERE,'pom.xml'), deps)
