/*
 * Action that, when executed, asks its BackgroundCollector to request an update.
 */
package unnamed;

class TargetRunner implements Action2 {

    @Override
    public void execute() {
        target.requestUpdate();
    }

    TargetRunner(BackgroundCollector target) {
        this.target = target;
    }
    final BackgroundCollector target;

}
