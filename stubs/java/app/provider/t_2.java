// Stand-in for the shrunk name of firebase-datatransport's TransportRuntime (not served on Maven
// Central): keeps the two clocks, scheduler, uploader and initializer that RendererProvider gives.
package app.provider;

public final class t_2 {
    final n0.a_2 eventClock;
    final n0.a_2 uptimeClock;
    final j0.e_2 scheduler;
    final k0.r_2 uploader;
    final k0.v_2 initializer;

    t_2(n0.a_2 eventClock, n0.a_2 uptimeClock, j0.e_2 scheduler, k0.r_2 uploader, k0.v_2 initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
