// Stand-in for Bukkit's CommandSender, the console or a player: what it receives prints as
// "[Name] text". Ops and the console hold every permission, others none.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
    protected final PrintStream out;
    private final String name;
    private boolean op;

    public CommandSender(String name, boolean op, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        // Bukkit also weighs granted permissions; here op alone decides.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
