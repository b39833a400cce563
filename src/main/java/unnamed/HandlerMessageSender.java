/*
 * Implements MessageSender by packing each call's arguments into an android.os.Message and posting
 * it to the handler field. Every send method returns silently while that field is null. The field
 * is protected and starts null, and nothing in this class assigns it, so a subclass or
 * same-package code must set it before any message is delivered.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class HandlerMessageSender implements MessageSender {

    protected Handler handler = null;

	@Override
    public void sendBundle(int what,Bundle data)
    {
        if(handler == null) return;
        // obtainMessage takes a Message from Android's pool with its target already set to this
        // handler, so sendMessage delivers it there.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    public void sendWithArgs(int what,int arg1,Object obj)
    {
        if(handler == null) return;
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 =arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

	@Override
    public void sendObject(int what,Object obj)
    {
        if(handler == null) return;
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    @Override
    public void sendArg(int what,int arg1)
    {
        if(handler == null) return;
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 =arg1;
        handler.sendMessage(msg);
    }
}
