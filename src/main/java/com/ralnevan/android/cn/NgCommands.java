package com.ralnevan.android.cn;

/** The commands that platform pages send as ngcore:// URLs. */
public class NgCommands {
	public static final String NGCOMMAND_PREFIX = "ngcore://";
	public static final String NGCOMMAND_CLOSEAPP = NGCOMMAND_PREFIX + "closeapp";
	public static final String NGCOMMAND_ONLOGINSUCCESSED = NGCOMMAND_PREFIX + "onloginsuccessed";
	public static final String NGCOMMAND_HIDEBUTTON = NGCOMMAND_PREFIX + "hidebutton";
}
