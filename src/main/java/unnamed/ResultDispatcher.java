/*
 * Runnable that passes its stored Task to the owner's dispatchResult when run.
 */
package unnamed;

/**
 * 把结果交回 TaskManager 处理的 Runnable
 */
class ResultDispatcher implements Runnable{

	final TaskManager.Task result;
	final TaskManager owner;

	ResultDispatcher(TaskManager owner, TaskManager.Task result){
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run(){
		owner.dispatchResult(result);
	}

}
