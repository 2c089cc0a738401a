/*
 * Declares class Test, which has no members and only a default constructor.
 */
package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu

class Test {

}
