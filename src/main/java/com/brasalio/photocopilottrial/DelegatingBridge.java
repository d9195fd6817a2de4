package com.brasalio.photocopilottrial;

// ─── Forwards every ExposureDataSource getter to the wrapped source ──────────
abstract class DelegatingBridge extends DelegatingBridge2 implements ExposureDataSource {
    /**
     * The wrapped source answers every slot getter. It is set once at construction and never
     * replaced, so all reads through this object come from that one source.
     */
    private final ExposureDataSource delegate2;

    /**
     * The host bridge goes to the superclass while the source is kept here. A null source is
     * accepted without a check and fails with a NullPointerException only on the first getter
     * call.
     */
    public DelegatingBridge(HostBridge bridge, ExposureDataSource delegate2) {
        super(bridge);
        this.delegate2 = delegate2;
    }

    /**
     * Every getter is final, so a subclass cannot substitute a single slot. A different value has
     * to come from a different wrapped source. Results pass through unchanged, with no null
     * handling in this class.
     */
    @Override public final Object getSlotA() { return delegate2.getSlotA(); }
    @Override public final Object getSlotB() { return delegate2.getSlotB(); }
    @Override public final Object getSlotC() { return delegate2.getSlotC(); }
    @Override public final Object getSlotD() { return delegate2.getSlotD(); }
    @Override public final Object getSlotE() { return delegate2.getSlotE(); }
    @Override public final Object getSlotF() { return delegate2.getSlotF(); }
    @Override public final Object getSlotG() { return delegate2.getSlotG(); }
    @Override public final Object getSlotH() { return delegate2.getSlotH(); }
    @Override public final Object getSlotI() { return delegate2.getSlotI(); }
    @Override public final Object getSlotJ() { return delegate2.getSlotJ(); }
    @Override public final Object getSlotK() { return delegate2.getSlotK(); }
    @Override public final Object getSlotL() { return delegate2.getSlotL(); }
    @Override public final Object getSlotM() { return delegate2.getSlotM(); }
    @Override public final Object getSlotN() { return delegate2.getSlotN(); }
    @Override public final Object getSlotO() { return delegate2.getSlotO(); }
    /**
     * The source's array reference is returned as is, with no copy made here. Whether a caller may
     * modify it depends on the source.
     */
    @Override public final Object[] getSlotP() { return delegate2.getSlotP(); }
    @Override public final Object[] getSlotQ() { return delegate2.getSlotQ(); }
    /**
     * This boxed Integer can be null if the source returns null, and unboxing it into an int then
     * throws.
     */
    @Override public final Integer getSlotR() { return delegate2.getSlotR(); }
    @Override public final Object[] getSlotS() { return delegate2.getSlotS(); }
    @Override public final Object[] getSlotT() { return delegate2.getSlotT(); }
    @Override public final String[] getSlotU() { return delegate2.getSlotU(); }
    @Override public final Object[] getSlotV() { return delegate2.getSlotV(); }
    @Override public final Object getAltSlotD() { return delegate2.getAltSlotD(); }
    @Override public final Object getAltSlotE() { return delegate2.getAltSlotE(); }
    @Override public final Object getAltSlotF() { return delegate2.getAltSlotF(); }
    @Override public final Object getAltSlotG() { return delegate2.getAltSlotG(); }
    @Override public final Object getAltSlotH() { return delegate2.getAltSlotH(); }
    @Override public final Object getAltSlotI() { return delegate2.getAltSlotI(); }
    @Override public final Object getAltSlotJ() { return delegate2.getAltSlotJ(); }
    @Override public final Object getAltSlotK() { return delegate2.getAltSlotK(); }
    @Override public final Object getAltSlotL() { return delegate2.getAltSlotL(); }
    @Override public final Object getAltSlotM() { return delegate2.getAltSlotM(); }
    @Override public final Object getAltSlotN() { return delegate2.getAltSlotN(); }
    @Override public final Object getAltSlotO() { return delegate2.getAltSlotO(); }
    @Override public final Object getAltSlotP() { return delegate2.getAltSlotP(); }
    @Override public final Object getAltSlotQ() { return delegate2.getAltSlotQ(); }
    @Override public final Object getAltSlotR() { return delegate2.getAltSlotR(); }
    @Override public final Object getAltSlotS() { return delegate2.getAltSlotS(); }
    @Override public final Object getAltSlotT() { return delegate2.getAltSlotT(); }
    @Override public final Object getAltSlotU() { return delegate2.getAltSlotU(); }
    @Override public final Object getAltSlotV() { return delegate2.getAltSlotV(); }
    @Override public final Object getAltSlotW() { return delegate2.getAltSlotW(); }
    @Override public final Object getAltSlotX() { return delegate2.getAltSlotX(); }
    @Override public final Object getAltSlotY() { return delegate2.getAltSlotY(); }
    @Override public final Object getAltSlotZ() { return delegate2.getAltSlotZ(); }
}
