/*
 * The command names that open a label-print screen. A picker opened from such a screen finds one of
 * them as its parent task's own command (the command that opened its opener) and then locks its
 * organisation filter, as T_B_SUPPLIERSelect does for "UDF_ENTRY_PRINT_SRC".
 */
package android.app.ui.label;

import java.util.Arrays;
import java.util.List;

public class CommandNames {

	// 打印来源界面：入库打印、半成品打印、退料打印
	private static final List<String> PRINT_SOURCES = Arrays.asList(
			"UDF_ENTRY_PRINT_SRC", "UDF_ENTRY_PRINT_SRC_SEMI", "UDF_ENTRY_PRINT_NBJL_RETURN");

	public static boolean matches(String commandName) {
		return PRINT_SOURCES.contains(commandName);
	}
}
