// Stand-in for the QQ open SDK's error answer under its obfuscated name.
package com.tencent.tauth;

public class d_2 {
}
