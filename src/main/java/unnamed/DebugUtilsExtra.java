/*
 * Holds standalone helpers with no shared state, none calling another: greeting printers, three
 * accessors that each build a fresh Date, four methods that always throw an unchecked wrapper,
 * five empty ten-step loops and five clock checks. Within each group the variants behave the same,
 * so the choice of name does not change the result.
 */
package unnamed;

import java.util.Date;

public class DebugUtilsExtra {

    /**
     * The args array is never read; each print method writes the same line to standard output.
     */
    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwice(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds its own Date from the clock at that moment, so two calls can differ by the
     * time between them, and changing one returned object leaves the others as they are.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public Date getCurrentDateLater() {
        return new Date();
    }

    public Date getCurrentDateAlt() {
        return new Date();
    }


    /**
     * The checked Exception "Failed" is caught at once and rethrown as the cause of a
     * RuntimeException, so callers need no throws clause and the method never returns normally.
     */
    public void throwFailure() {
        try {
             throw new Exception("Failed");
        } catch (Exception ex) {
             throw new RuntimeException(ex);
        }
    }

    public void throwFailureChain() {
        try {
             throw new Exception("Failed");
        } catch (Exception ex) {
             throw new RuntimeException(ex);
        }
    }

    public void throwFailureNested() {
        try {
             throw new Exception("Failed");
        } catch (Exception ex) {
             throw new RuntimeException(ex);
        }
    }


    public void throwFailureAlt() {
        try {
             throw new Exception("Failed");
        } catch (Exception ex) {
             throw new RuntimeException(ex);
        }
    }

    /**
     * Runs ten empty iterations, i from 0 to 9, with no return value and no side effect.
     */
    public void idleTenTimes() {
        for (int i = 0; i < 10; i++) {}
    }

    public void idleTenTimesNested() {
        for (int i = 0; i < 10; i++) {}
    }

    public void idleTenTimesWrap() {
        for (int i = 0; i < 10; i++) {}
    }

    public void idleTenTimesChain() {
        for (int i = 0; i < 10; i++) {}
    }

    public void idleTenTimesAlt() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * now is read once, but each comparison reads the clock again. Readings 500 then 499 print the
     * time-travelling message. Readings 500, 500, 500 print "Time stood still!". Readings 500,
     * 500, 501 print the moving-forward message, because the else-if sees the third reading.
     */
    public void checkTimeMoving() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
             System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
             System.out.println("Time stood still!");
        } else {
             System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeDirection() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
             System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
             System.out.println("Time stood still!");
        } else {
             System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeFlow() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
             System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
             System.out.println("Time stood still!");
        } else {
             System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeOrder() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
             System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
             System.out.println("Time stood still!");
        } else {
             System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeState() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
             System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
             System.out.println("Time stood still!");
        } else {
             System.out.println("Ok, time still moving forward");
        }
    }
}
