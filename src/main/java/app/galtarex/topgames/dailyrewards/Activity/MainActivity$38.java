package app.galtarex.topgames.dailyrewards.Activity;

class MainActivity$38 implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
