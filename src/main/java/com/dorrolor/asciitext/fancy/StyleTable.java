/*
 * Restyles text in three ways. upsideDown substitutes characters one by one using HTML fragments
 * rendered with Html.fromHtml. convertChar and applyStyle swap a single character for the one at
 * the same index of a replacement alphabet aligned with plainAlphabet. A second table maps each
 * ASCII letter to a reference. The constructor fills both maps and appends the fifteen alphabets
 * and their previews to static lists. getInstance builds one shared instance lazily.
 */
package com.dorrolor.asciitext.fancy;

import android.text.Html;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StyleTable {
	
	/**
	 * These lists are static, so they outlive any instance. Each construction appends another 15
	 * entries, and getInstance constructs only on its first call.
	 */
	public static List<String> styleFormats = new ArrayList<String>();
	/**
	 * Each preview holds the first ten characters of a style, which are the styled forms of 'a'
	 * through 'j'.
	 */
	public static List<String> stylePreviews= new ArrayList<String>();
	/**
	 * Stays null until getInstance first runs.
	 */
	public static StyleTable instance;
	
	/**
	 * Maps a source character to either a numeric character reference or a literal character.
	 * upsideDown renders the value with Html.fromHtml, and characters without a key pass through
	 * unchanged.
	 */
	HashMap<Character, String> htmlEntities  = new HashMap<Character, String>();
	/**
	 * Filled by initCircledLetters with one entry for each of the 52 ASCII letters.
	 */
	HashMap<Character, String> bubbleMap  = new HashMap<Character, String>();
	/**
	 * The index source for applyStyle and convertChar, 67 characters long. Lowercase letters sit
	 * at 0-25, punctuation and '7' at 26-39, a space at 40 and uppercase letters at 41-66. The
	 * double quote appears at both 36 and 37. indexOf returns the first match, so position 37 of a
	 * style is never read.
	 */
	String plainAlphabet = "abcdefghijklmnopqrstuvwxyz?*<>!=)-_.\"\"+7 ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Each style must line up with plainAlphabet character by character and hold at least 67
	 * chars, or applyStyle throws StringIndexOutOfBoundsException.
	 */
	String fontStyle1=		"\u03b1\u00df\u00a2\u1e0b\u212f\u0192\u1e21\u210f\u0457\u05e0\u043a\u2113\u043c\u03b7\u03c3\u03c1\u24e0\u044f\u1e65\u0442\u03c5\u221a\u03c9\u03f0\u00a5\u1e95\u2048\u25cf\u00ab\u00bb\u2763\u2255\u03e1\u270f\u2581\u25aa\u2037\u2034\u27197 \u00c5\u212c\u212d\u00d0\u2130\u2131\u1e20\u210d\u2111J\u1e32\u2112\u1e3e\u2115\u1eda\u1e54\u211a\u211c$\u1e70\u00dc\u2123\u20a9\u1e8c\u1e8e\u2124";	
	String fontStyle2=		"@\u266d\u1e09\u1e13\u212e\u1e1f\u210a\u043d\u1e2f\u0237\u1e31\u1e3d\u03bc\u1f94\u25ce\u2118\u24e0\u0491\u1e67\u1e6b\u00fc\u1e7d\u1e98\u2716\u03b3\u2128\u2047*<>\u203c\u2550)\u27b8\u2582\u25a3\u275d\u275e\u271c\u5b50 \u0466\u1e02\u2103\u1e0e\u20ac\u2109\u1e20\u0126\u0407\u1d36\u1e30\u1e3a\u2133\u0418\u03f4\u2119\u211a\u211b\u03a3\u271e\u1e72\u1e7c\u0428\u2715\u0423\u1e90";	
	/**
	 * In fontStyle3 through fontStyle15, positions 26-40 copy plainAlphabet, so punctuation, '7'
	 * and space come out unchanged. Positions 41-66 repeat positions 0-25, so an uppercase letter
	 * gets the same glyph as its lowercase form.
	 */
	String fontStyle3=		"\u0e04\u042acd\u03b5\u0192g\u043d\u00a1j\u043a\u0142\u043c\u0e2b\u03c3pq\u044f\u0e23\u0442uv\u03c9x\u10e7z?*<>!=)-_.\"\"+7 \u0e04\u042acd\u03b5\u0192g\u043d\u00a1j\u043a\u0142\u043c\u0e2b\u03c3pq\u044f\u0e23\u0442uv\u03c9x\u10e7z";	
	String fontStyle4=		"\u00aa\u00df\u00a9\u00d0\u20ac\u0192gh\u00a1jklmn\u00bapq\u00ae$\u0442\u00b5vwxyz?*<>!=)-_.\"\"+7 \u00aa\u00df\u00a9\u00d0\u20ac\u0192gh\u00a1jklmn\u00bapq\u00ae$\u0442\u00b5vwxyz";	
	String fontStyle5=		"\u03bb\u03b2c\u0110\u03be\u0192g\u0452\u00a1j\u041a\u0141\u043c\u0438opq\u044fstuvwxyz?*<>!=)-_.\"\"+7 \u03bb\u03b2c\u0110\u03be\u0192g\u0452\u00a1j\u041a\u0141\u043c\u0438opq\u044fstuvwxyz";	
	String fontStyle6=		"\u03b1\u0432\u0aee\u0111\u0aef\u0532g\u0452\u00a1j\u0a9d\u2113\u028d\u0e17\u0473\u03c1\u0ae7\u0ae8\u0abd\u01ac\u0ab7\u221a\u0a96\u00d7y\u017c?*<>!=)-_.\"\"+7 \u03b1\u0432\u0aee\u0111\u0aef\u0532g\u0452\u00a1j\u0a9d\u2113\u028d\u0e17\u0473\u03c1\u0ae7\u0ae8\u0abd\u01ac\u0ab7\u221a\u0a96\u00d7y\u017c";	
	String fontStyle7=		"\u03b1bc\u2202\u0aef\u0192gh\u03b9\u05e0\u043a\u2113\u043c\u03b7\u0e4f\u03c1q\u0ab0\u0e23\u0442\u03c5v\u03c9xyz?*<>!=)-_.\"\"+7 \u03b1bc\u2202\u0aef\u0192gh\u03b9\u05e0\u043a\u2113\u043c\u03b7\u0e4f\u03c1q\u0ab0\u0e23\u0442\u03c5v\u03c9xyz";	
	String fontStyle8=		"A\u00fe\u03c2\u20ab\u0454\u20a3g\u0452ij\u043a\u221f\u043c\u2229\u00f8\u00deq\u044fST\u045f\u221a\u03cexyz?*<>!=)-_.\"\"+7 A\u00fe\u03c2\u20ab\u0454\u20a3g\u0452ij\u043a\u221f\u043c\u2229\u00f8\u00deq\u044fST\u045f\u221a\u03cexyz";	
	String fontStyle9=		"\u0e25\u0432\u00a2\u2202\u044d\u0192\u03c6\u0452\u0e40\u05e0\u043a\u2113\u043c\u0438\u0e4f\u05e7\u1ee3\u044f\u0e23\u2020\u00b5\u221a\u03c9\u0497\u00fd\u017e?*<>!=)-_.\"\"+7 \u0e25\u0432\u00a2\u2202\u044d\u0192\u03c6\u0452\u0e40\u05e0\u043a\u2113\u043c\u0438\u0e4f\u05e7\u1ee3\u044f\u0e23\u2020\u00b5\u221a\u03c9\u0497\u00fd\u017e";	
	String fontStyle10=		"\u0394\u03b2\u0106\u0110\u20ac\u20a3\u01e4\u0126\u0197\u0134\u049c\u0141\u039c\u0147\u00d8\u0420\u03a9\u0158\u015e\u0166\u1eeeV\u0174\u0416\u00a5\u017d?*<>!=)-_.\"\"+7 \u0394\u03b2\u0106\u0110\u20ac\u20a3\u01e4\u0126\u0197\u0134\u049c\u0141\u039c\u0147\u00d8\u0420\u03a9\u0158\u015e\u0166\u1eeeV\u0174\u0416\u00a5\u017d";	
	String fontStyle11=		"\u0101\u0181\u0188\u0111\u0113\u0192\u01e4\u0195\u0197\u0135\u0199\u0141\u24dc\u019e\u0472\u01a4\u01ec\u01a6\u01a8\u01ad\u01b1\u221a\u019c\u32f1\u01b3\u0291?*<>!=)-_.\"\"+7 \u0101\u0181\u0188\u0111\u0113\u0192\u01e4\u0195\u0197\u0135\u0199\u0141\u24dc\u019e\u0472\u01a4\u01ec\u01a6\u01a8\u01ad\u01b1\u221a\u019c\u32f1\u01b3\u0291";	
	String fontStyle12=		"\u0105\u042ac\u02a0\u03b5\u0554\u210a\u043d\u00a1j\u043a\u2113\u0d23\u0e53\u0d20pq\u044f\u0e23\u0442\u0e19v\u0d27x\u10e7z?*<>!=)-_.\"\"+7 \u0105\u042ac\u02a0\u03b5\u0554\u210a\u043d\u00a1j\u043a\u2113\u0d23\u0e53\u0d20pq\u044f\u0e23\u0442\u0e19v\u0d27x\u10e7z";	
	String fontStyle13=		"\u0e25bcd\u0454fg\u0127ijk\u0142\u043c\u03b7\u00f8\u03c1q\u044f\u0e23\u0167uvwxyz?*<>!=)-_.\"\"+7 \u0e25bcd\u0454fg\u0127ijk\u0142\u043c\u03b7\u00f8\u03c1q\u044f\u0e23\u0167uvwxyz";	
	String fontStyle14=		"\u03b1\u0432c\u2202\u0454\u0192g\u043d\u0131jk\u0142\u043c\u03b7\u03c3\u03c1q\u044fs\u0442\u03c5\u0475\u03c9xyz?*<>!=)-_.\"\"+7 \u03b1\u0432c\u2202\u0454\u0192g\u043d\u0131jk\u0142\u043c\u03b7\u03c3\u03c1q\u044fs\u0442\u03c5\u0475\u03c9xyz";	
	String fontStyle15=		"\u03ac\u0432\u00a9\u0111\u03ad\u0532g\u0452\u0390j\u043a\u2113\u028d\u0e17\u00f8\u0440q\u044f\u0a9f\u01ac\u03b0\u221a\u03ce\u10efyz?*<>!=)-_.\"\"+7 \u03ac\u0432\u00a9\u0111\u03ad\u0532g\u0452\u0390j\u043a\u2113\u028d\u0e17\u00f8\u0440q\u044f\u0a9f\u01ac\u03b0\u221a\u03ce\u10efyz";	

	/**
	 * Fills the maps before the lists. None of the three steps reads another's output, so the
	 * order carries no dependency.
	 */
	public StyleTable(){	
		initCircledLetters();
		initHtmlEntities();	
		populateStyleLists();
	}

	
	/**
	 * styleFormats and stylePreviews share indexes: entry n of each comes from fontStyle(n+1).
	 */
	private void populateStyleLists() {
		 styleFormats.add(fontStyle1);
		 styleFormats.add(fontStyle2);
		 styleFormats.add(fontStyle3);
		 styleFormats.add(fontStyle4);
		 styleFormats.add(fontStyle5);
		 styleFormats.add(fontStyle6);
		 styleFormats.add(fontStyle7);
		 styleFormats.add(fontStyle8);	 
		 styleFormats.add(fontStyle9);
		 styleFormats.add(fontStyle10);
		 styleFormats.add(fontStyle11);
		 styleFormats.add(fontStyle12);
		 styleFormats.add(fontStyle13); 
		 styleFormats.add(fontStyle14);
		 styleFormats.add(fontStyle15);
	
		 // substring(0, 10) needs every style to be at least ten characters long, or construction
		 // throws StringIndexOutOfBoundsException.
		 stylePreviews.add(fontStyle1.substring(0, 10));
		 stylePreviews.add(fontStyle2.substring(0, 10));
		 stylePreviews.add(fontStyle3.substring(0, 10));
		 stylePreviews.add(fontStyle4.substring(0, 10));
		 stylePreviews.add(fontStyle5.substring(0, 10));
		 stylePreviews.add(fontStyle6.substring(0, 10));
		 stylePreviews.add(fontStyle7.substring(0, 10));
		 stylePreviews.add(fontStyle8.substring(0, 10));	 
		 stylePreviews.add(fontStyle9.substring(0, 10));
		 stylePreviews.add(fontStyle10.substring(0, 10));
		 stylePreviews.add(fontStyle11.substring(0, 10));
		 stylePreviews.add(fontStyle12.substring(0, 10));
		 stylePreviews.add(fontStyle13.substring(0, 10)); 
		 stylePreviews.add(fontStyle14.substring(0, 10));
		 stylePreviews.add(fontStyle15.substring(0, 10));
	}


	public static StyleTable getInstance()
	{ 	
		// The first call pays the whole cost of filling the tables and lists. Later calls return
		// the stored object.
		return instance != null ? instance : (instance = new StyleTable());
	}

	/**
	 * Each value is a numeric reference or a literal character, and fromHtml turns either one into
	 * plain text. Some keys map to themselves, such as 'H', 'o' and 'x', so those characters stay
	 * the same.
	 */
	private void initHtmlEntities() {
		
		//numbers
	     htmlEntities.put('1',"&#406;");
	     htmlEntities.put('2',"&#4357;");
	     htmlEntities.put('3',"&#400;");
	     htmlEntities.put('4',"&#12579;");
	     htmlEntities.put('5',"&#987;");
	     // '6' and '9' swap with each other. So do ')' and '(', 'M' and 'W', 'n' and 'u', 'b' and
	     // 'q', and 'd' and 'p'.
	     htmlEntities.put('6',"9");
	     htmlEntities.put('7',"&#12581;");
	     htmlEntities.put('8',"8");
	     htmlEntities.put('9',"6");
	     htmlEntities.put('0',"0");
	     
	     //specials chars
	     htmlEntities.put('!',"¡");
	     htmlEntities.put('&',"&#8523;");
	     htmlEntities.put(')',"(");
	     htmlEntities.put('(',")");
	     
	     //upercase
	     htmlEntities.put('A',"&#8704;");
	     // 'B' and 'b' share "q", 'D' and 'd' share "p", and 'K'/'k' and 'R'/'r' each share a
	     // reference. The output therefore cannot always be mapped back to a single input.
	     htmlEntities.put('B',"q");
	     htmlEntities.put('C',"&#390;");
	     htmlEntities.put('D',"p");
	     htmlEntities.put('E',"&#398;");
	     htmlEntities.put('F',"&#8498;");
	     htmlEntities.put('G',"&#1508;");
	     htmlEntities.put('H',"H");
	     htmlEntities.put('I',"I");
	     htmlEntities.put('J',"&#383;");
	     htmlEntities.put('K',"&#670;");
	     htmlEntities.put('L',"&#741;");
	     htmlEntities.put('M',"W");
	     htmlEntities.put('N',"N");
	     htmlEntities.put('O',"O");
	     htmlEntities.put('P',"&#1280;");
	     htmlEntities.put('Q',"Q");
	     htmlEntities.put('R',"&#633;");
	     htmlEntities.put('S',"S");
	     htmlEntities.put('T',"&#9524;");
	     htmlEntities.put('U',"&#8745;");
	     htmlEntities.put('V',"&#923;");
	     htmlEntities.put('W',"M"); 
	     htmlEntities.put('X',"X");
	     htmlEntities.put('Y',"&#8516;");
	     htmlEntities.put('Z',"Z");

	     //lowercase
	     htmlEntities.put('a',"&#592;");
	     htmlEntities.put('b',"q");
	     htmlEntities.put('c',"&#596;");
	     htmlEntities.put('d',"p");
	     htmlEntities.put('e',"&#477;");
	     htmlEntities.put('f',"&#607;");
	     htmlEntities.put('g',"&#387;");
	     htmlEntities.put('h',"&#613;");
	     htmlEntities.put('i',"&#305;");
	     htmlEntities.put('j',"&#638;");
	     htmlEntities.put('k',"&#670;");
	     htmlEntities.put('l',"l");
	     htmlEntities.put('m',"&#623;");
	     htmlEntities.put('n',"u");
	     htmlEntities.put('o',"o");
	     htmlEntities.put('p',"d");
	     htmlEntities.put('q',"b");
	     htmlEntities.put('r',"&#633;");
	     htmlEntities.put('s',"s");
	     htmlEntities.put('t',"&#647;");
	     htmlEntities.put('u',"n");
	     htmlEntities.put('v',"&#652;");
	     htmlEntities.put('w',"&#653;");   
	     htmlEntities.put('x',"x");
	     htmlEntities.put('y',"&#654;");
	     htmlEntities.put('z',"z");
	}
	
	/**
	 * Lowercase a-z get consecutive ascending references from 9424 to 9449, and uppercase A-Z get
	 * another run from 9398 to 9423. Each value is the letter's offset from 'a' or 'A' added to
	 * its run's first number. For example, 'c' gives 9424 + 2 = 9426.
	 */
	void initCircledLetters(){
		bubbleMap.put('a', "&#9424;");
		bubbleMap.put('b', "&#9425;");
		bubbleMap.put('c', "&#9426;");
		bubbleMap.put('d', "&#9427;");
		bubbleMap.put('e', "&#9428;");
		bubbleMap.put('f', "&#9429;");
		bubbleMap.put('g', "&#9430;");
		bubbleMap.put('h', "&#9431;");
		bubbleMap.put('i', "&#9432;");
		bubbleMap.put('j', "&#9433;");
		bubbleMap.put('k', "&#9434;");
		bubbleMap.put('l', "&#9435;");
		bubbleMap.put('m', "&#9436;");
		bubbleMap.put('n', "&#9437;");
		bubbleMap.put('o', "&#9438;");
		bubbleMap.put('p', "&#9439;");
		bubbleMap.put('q', "&#9440;");
		bubbleMap.put('r', "&#9441;");
		bubbleMap.put('s', "&#9442;");
		bubbleMap.put('t', "&#9443;");
		bubbleMap.put('u', "&#9444;");
		bubbleMap.put('v', "&#9445;");
		bubbleMap.put('w', "&#9446;");
		bubbleMap.put('x', "&#9447;");
		bubbleMap.put('y', "&#9448;");
		bubbleMap.put('z', "&#9449;");
		
		bubbleMap.put('A', "&#9398;");
		bubbleMap.put('B', "&#9399;");
		bubbleMap.put('C', "&#9400;");
		bubbleMap.put('D', "&#9401;");
		bubbleMap.put('E', "&#9402;");
		bubbleMap.put('F', "&#9403;");
		bubbleMap.put('G', "&#9404;");
		bubbleMap.put('H', "&#9405;");
		bubbleMap.put('I', "&#9406;");
		bubbleMap.put('J', "&#9407;");
		bubbleMap.put('K', "&#9408;");
		bubbleMap.put('L', "&#9409;");
		bubbleMap.put('M', "&#9410;");
		bubbleMap.put('N', "&#9411;");
		bubbleMap.put('O', "&#9412;");
		bubbleMap.put('P', "&#9413;");
		bubbleMap.put('Q', "&#9414;");
		bubbleMap.put('R', "&#9415;");
		bubbleMap.put('S', "&#9416;");
		bubbleMap.put('T', "&#9417;");
		bubbleMap.put('U', "&#9418;");
		bubbleMap.put('V', "&#9419;");
		bubbleMap.put('W', "&#9420;");
		bubbleMap.put('X', "&#9421;");
		bubbleMap.put('Y', "&#9422;");
		bubbleMap.put('Z', "&#9423;");
		
	}
	/**
	 * Substitutes characters in their original order; reversing is left to reverse. An empty input
	 * returns "", and a null input throws at input.length(). For example, "(b" becomes ")q",
	 * because '(' maps to ")" and 'b' maps to "q".
	 */
	protected String upsideDown(String input){	
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < input.length(); ++i){
			String htmlEntity =  htmlEntities.get(input.charAt(i));
			if(htmlEntity != null){
				// fromHtml turns a reference such as "&#592;" into its single character. Appending
				// the raw entity text instead would put the literal "&#592;" into the output.
				sb.append(Html.fromHtml(htmlEntity));
			} else
				sb.append(input.charAt(i));
		}
		return sb.toString();
	}
	
	protected String reverse(String message) {
		// StringBuffer.reverse keeps each surrogate pair in order, so characters outside the basic
		// plane survive the reversal.
		return new StringBuffer(message).reverse().toString();
	}

	/**
	 * Same as applyStyle with fontStyle1 fixed as the alphabet.
	 */
	protected char convertChar(char ch) {
		// For example, 'c' is at index 2, so fontStyle1.charAt(2) is returned. '@' and every digit
		// except '7' are missing from plainAlphabet, so they come back unchanged.
		int position = plainAlphabet.indexOf(ch);
		return position != -1 ? fontStyle1.charAt(position) : ch;
	}
	
	protected char applyStyle(char ch, String alphabet) {
		// 'A' is at index 41, so with fontStyle3 it returns the same character as 'a'. A double
		// quote always reads index 36. An alphabet shorter than 67 characters throws only for
		// characters whose index falls past its end.
		int position = plainAlphabet.indexOf(ch);
		return position != -1 ? alphabet.charAt(position) : ch;
	}

}
