/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: the client
 * options, only read (and logged) through EMClient.getOptions. */
package com.hyphenate.chat;

public class EMOptions {
}
