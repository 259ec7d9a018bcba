/*
 * Immutable stack frame built through Builder, whose setters return the builder for chaining.
 * buildReport copies each frame's address, symbol, file, line and library into the report.
 */
package com.aliyun.emas.apm.crash;

/** One frame of a recorded exception's stack. */
public final class StackFrame {
    /**
     * The address and line default to 0 when not set, and the strings default to null.
     */
    private final long address;
    private final String file;
    private final String library;
    private final int line;
    private final String symbol;

    private StackFrame(Builder builder) {
        address = builder.address;
        file = builder.file;
        library = builder.library;
        line = builder.line;
        symbol = builder.symbol;
    }

    public long getAddress() {
        return address;
    }

    public String getFile() {
        return file;
    }

    public String getLibrary() {
        return library;
    }

    public int getLine() {
        return line;
    }

    public String getSymbol() {
        return symbol;
    }

    public static final class Builder {
        private long address;
        private String file;
        private String library;
        private int line;
        private String symbol;

        public Builder setAddress(long address) {
            this.address = address;
            return this;
        }

        public Builder setFile(String file) {
            this.file = file;
            return this;
        }

        public Builder setLibrary(String library) {
            this.library = library;
            return this;
        }

        public Builder setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder setSymbol(String symbol) {
            this.symbol = symbol;
            return this;
        }

        /**
         * Nothing is checked, so any subset of the values may be set.
         */
        public StackFrame build() {
            return new StackFrame(this);
        }
    }
}
