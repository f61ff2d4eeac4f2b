/*
 * One grid entry, as built by EmoticonsFragment: the emoticon text, its row id and its label.
 */
package com.dorrolor.asciitext.emoticons;

class EmoticonItem {
    String text;
    int id;
    String label;
    final EmoticonsFragment fragment;

    EmoticonItem(EmoticonsFragment emoticonsFragment){
        fragment = emoticonsFragment;
    }
}
