package com.uc.ids;

// Consecutive ids handed out from 0 in declaration order.
public final class SequenceIds
{
    
    
    /**
     * Static initializers run in textual order, so the counter must be declared above the slots;
     * placed below, its own "= 0" initializer would run after them and reset it.
     */
    private static int idCounter = 0;
    
    /**
     * Each slot takes the next counter value: idSlot1 is 0, idSlot2 is 1, up to idSlot30 at 29.
     * Inserting a slot shifts every later value by one.
     */
    public static final int idSlot1 = nextId();
    public static final int idSlot2 = nextId();
    public static final int idSlot3 = nextId();
    public static final int idSlot4 = nextId();
    public static final int idSlot5 = nextId();
    public static final int idSlot6 = nextId();
    public static final int idSlot7 = nextId();
    public static final int idSlot8 = nextId();
    public static final int idSlot9 = nextId();
    public static final int idSlot10 = nextId();
    public static final int idSlot11 = nextId();
    public static final int idSlot12 = nextId();
    public static final int idSlot13 = nextId();
    public static final int idSlot14 = nextId();
    public static final int idSlot15 = nextId();
    public static final int idSlot16 = nextId();
    public static final int idSlot17 = nextId();
    public static final int idSlot18 = nextId();
    public static final int idSlot19 = nextId();
    public static final int idSlot20 = nextId();
    public static final int idSlot21 = nextId();
    public static final int idSlot22 = nextId();
    public static final int idSlot23 = nextId();
    public static final int idSlot24 = nextId();
    public static final int idSlot25 = nextId();
    public static final int idSlot26 = nextId();
    public static final int idSlot27 = nextId();
    public static final int idSlot28 = nextId();
    public static final int idSlot29 = nextId();
    public static final int idSlot30 = nextId();

    
    /**
     * Post-increment returns the current value, then advances the counter.
     */
    private static int nextId() {
        return idCounter++;
    }
}
