// Stand-in for the Emmagee performance monitor: ProcessScanner under its obfuscated name.
package com.ct.emmagee;

public class f extends ProcessScanner {
}
