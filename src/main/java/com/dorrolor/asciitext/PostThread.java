/*
 * Thread that posts a message to Twitter off the UI and sends a result code through the fragment's
 * handler, which shows the toast.
 */
package com.dorrolor.asciitext;

class PostThread extends Thread {

    final String message;
    final ShareFragment fragment;

    PostThread(ShareFragment shareFragment, String post){
        fragment = shareFragment;
        message = post;
    }

    @Override
    public void run() {
        int result = 0;
        try{
            AsciiEmoEditActivity.twitter.post(message);
        } catch (Exception e){
            result = 1;
            // An exception whose message contains "duplicate" gives 2. Any other exception gives
            // 1, including one with a null message.
            if(e.getMessage() != null && e.getMessage().contains("duplicate")){
                result = 2;
            }
        }
        fragment.handler.sendMessage(fragment.handler.obtainMessage(result));
    }
}
