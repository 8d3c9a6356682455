// Stand-in for the synthetic constructor marker of Play Billing's parameter classes (an AAR): it
// only tells constructors apart and is always passed as null.
package app.billing;

final class AcknowledgeBuilderMarker {
    private AcknowledgeBuilderMarker() {
    }
}
