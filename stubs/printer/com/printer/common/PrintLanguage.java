/*
 * Stand-in for the label printer SDK: the command languages a printer speaks. Only the
 * constants the project names.
 */
package com.printer.common;

public enum PrintLanguage {
    ESC, TSC, CPCL
}
