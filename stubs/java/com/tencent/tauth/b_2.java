// Stand-in for the QQ open SDK's answer listener under its obfuscated name: a(Object) is the
// answer, a(d_2) an error and h() a cancel.
package com.tencent.tauth;

public interface b_2 {
    void a(Object response);

    void a(d_2 error);

    void h();
}
