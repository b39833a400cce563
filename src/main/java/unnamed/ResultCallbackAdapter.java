/*
 * Bridges ResultCallback to ResultWaiter: it stores the parsed result on the waiter, then wakes
 * one thread waiting on the waiter's lock.
 */
package unnamed;

class ResultCallbackAdapter implements ResultCallback {

    final ResultWaiter owner;

    ResultCallbackAdapter(ResultWaiter owner){
        this.owner = owner;
    }

    @Override
    public void onResult(String result){
        // try to parse
        owner.result = ResultWaiter.parseResult(result);
        // wake up
        synchronized (owner.lock){
            try {
                owner.lock.notify();
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
    }
}
