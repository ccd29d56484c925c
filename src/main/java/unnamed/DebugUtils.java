/*
 * Groups helpers that share no state and never call each other: static methods that print a
 * greeting, an accessor for the current time, methods that always end by throwing an unchecked
 * exception, empty counting loops, and clock checks that print one of three messages. Any method
 * can be called in any order, and methods in the same group behave alike whatever their name.
 */
package unnamed;

import java.util.Date;

public class DebugUtils {

    /**
     * Each of the three print methods ignores args, so null or empty arrays make no difference,
     * and writes the same line to standard output.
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
     * Returns a new Date for each call, holding the clock time at the moment of the call, so
     * changing the returned object affects no other caller.
     */
    public Date getCurrentDate() {
        return new Date();
    }


    /**
     * Throws a checked Exception and catches it at once, so the caller always gets a
     * RuntimeException whose cause carries the message "Failed". The method never returns
     * normally, and the eight other throwFailure variants behave the same.
     */
    public void throwFailure() {
        try {
             throw new Exception("Failed");
        } catch (Exception ex) {
             // Wrapping lets the method declare no throws clause while keeping the original
             // exception reachable through getCause().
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

    public void throwFailureWrap() {
        try {
             throw new Exception("Failed");
        } catch (Exception ex) {
             throw new RuntimeException(ex);
        }
    }

    public void throwFailureRethrow() {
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

    public void throwFailureEager() {
        try {
             throw new Exception("Failed");
        } catch (Exception ex) {
             throw new RuntimeException(ex);
        }
    }

    public void throwFailureDeferred() {
        try {
             throw new Exception("Failed");
        } catch (Exception ex) {
             throw new RuntimeException(ex);
        }
    }

    public void throwFailureLater() {
        try {
             throw new Exception("Failed");
        } catch (Exception ex) {
             throw new RuntimeException(ex);
        }
    }

    /**
     * Counts i from 0 to 9 with an empty body, returning nothing and changing no state; the nested
     * variant is the same.
     */
    public void idleTenTimes() {
        for (int i = 0; i < 10; i++) {}
    }

    public void idleTenTimesNested() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Takes one clock reading, then reads the clock again for each test: the if uses a second
     * reading and the else-if a third, so the branches are not judged against one later value. The
     * four other checkTime variants behave the same.
     */
    public void checkTimeMoving() {
        long now = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, which can be set back, so this branch can be
        // reached.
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
