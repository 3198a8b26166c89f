package org.teltabex.easterapi;

/**
 * 这不是你的R.java文件，请移步到 org.teltabex.app 中查找.
 * java类库工程的R的解决方案搜索关键字："java library module R class"、"android library module R.java"、"java库 R"、"java库 module R.java"、"标准java项目 R class"
 */
public final class R {
    private R() { }
}
