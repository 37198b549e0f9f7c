package org.ixvanix.tct.tool.mgr.model.run;

import java.util.Vector;

/**
 * A group node of the run tree: JTree shows a nested Vector as a node with the Vector as its user
 * object, so the group carries its label and its level (1 is the total node, its children are the
 * auto and manual groups).
 */
@SuppressWarnings({ "rawtypes", "serial" })
public class NamedVector extends Vector {
	private String name;
	private int level;

	public NamedVector(String name, int level) {
		this.name = name;
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public String toString() {
		return name;
	}
}
