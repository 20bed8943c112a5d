// Stand-in for an ML Kit internal language-pair builder (R8 name m31): z = source, A = target language.
package com.google.android.gms.internal.ads;

public class m31 {
    public String z;
    public String A;
}
