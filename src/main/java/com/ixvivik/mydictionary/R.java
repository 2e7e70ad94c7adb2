package com.ixvivik.mydictionary;

public final class R {
	public static final class array {
		public static final int first_lang = 0x7f050001;
		public static final int invers = 0x7f050002;
		public static final int sort = 0x7f050003;
		public static final int text_style = 0x7f050000;
	}
	public static final class attr {
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
	}
	public static final class drawable {
		public static final int add_word_ = 0x7f020000;
		public static final int clear_btn = 0x7f020001;
		public static final int eng = 0x7f020002;
		public static final int ic_launcher = 0x7f020003;
		public static final int logo_ = 0x7f020004;
		public static final int menu = 0x7f020005;
		public static final int quest = 0x7f020006;
		public static final int rus = 0x7f020007;
		public static final int search = 0x7f020008;
		public static final int settings = 0x7f020009;
		public static final int words_count = 0x7f02000a;
	}
	public static final class id {
		public static final int ImageButton01 = 0x7f0a0019;
		public static final int action_export = 0x7f0a0021;
		public static final int action_settings = 0x7f0a0020;
		public static final int button1 = 0x7f0a0014;
		public static final int button2 = 0x7f0a001a;
		public static final int editText1 = 0x7f0a0002;
		public static final int editTextDialogUserInput = 0x7f0a000b;
		public static final int editTextDialogUserInput2 = 0x7f0a000c;
		public static final int editTextDialogUserInput3 = 0x7f0a000d;
		public static final int eng = 0x7f0a0012;
		public static final int first = 0x7f0a0001;
		public static final int imageButton1 = 0x7f0a0003;
		public static final int imageButton2 = 0x7f0a0018;
		public static final int imageView1 = 0x7f0a001b;
		public static final int layout_root = 0x7f0a000a;
		public static final int list = 0x7f0a0006;
		public static final int listView1 = 0x7f0a0004;
		public static final int pager = 0x7f0a0000;
		public static final int result = 0x7f0a000e;
		public static final int rus = 0x7f0a0013;
		public static final int second = 0x7f0a0011;
		public static final int select_lang = 0x7f0a0015;
		public static final int skip = 0x7f0a001d;
		public static final int skip2 = 0x7f0a001f;
		public static final int test = 0x7f0a001c;
		public static final int test2 = 0x7f0a001e;
		public static final int text1 = 0x7f0a0007;
		public static final int text2 = 0x7f0a0009;
		public static final int textView1 = 0x7f0a0005;
		public static final int textView2 = 0x7f0a0016;
		public static final int textView3 = 0x7f0a0017;
		public static final int textView4 = 0x7f0a0010;
		public static final int textView5 = 0x7f0a000f;
		public static final int trans = 0x7f0a0008;
	}
	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int first = 0x7f030001;
		public static final int list = 0x7f030002;
		public static final int list2 = 0x7f030003;
		public static final int main = 0x7f030004;
		public static final int promt = 0x7f030005;
		public static final int result = 0x7f030006;
		public static final int second = 0x7f030007;
		public static final int select_lang = 0x7f030008;
		public static final int start = 0x7f030009;
		public static final int test = 0x7f03000a;
		public static final int test2 = 0x7f03000b;
	}
	public static final class menu {
		public static final int main = 0x7f090000;
	}
	public static final class string {
		public static final int action_settings = 0x7f070001;
		public static final int app_name = 0x7f070000;
		public static final int hello_world = 0x7f070002;
		public static final int prefs_style = 0x7f070003;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
	}
	public static final class xml {
		public static final int prefs = 0x7f040000;
	}
}
