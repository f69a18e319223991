package clock;

import com.model.creative.widget.clock.ClockView;

public class ClockTick implements Runnable {
    public final ClockView clock;

    public ClockTick(ClockView clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        clock.time = System.currentTimeMillis();
        clock.invalidate();
        // the next tick falls on the next whole second
        clock.handler.postDelayed(this, 1000 - clock.time % 1000);
    }
}
