package org.ixvanix.tct.tool.mgr.view.runpage;

/**
 * Notified with the edited result text; implementations decide how to apply it.
 */
public interface ResultEditedCallback {
    
    public void resultChanged(String editedResult);

}
