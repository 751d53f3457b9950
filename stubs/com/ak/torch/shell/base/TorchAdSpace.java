// Stand-in for the ad SDK's ad space: the id of a place that shows ads.
package com.ak.torch.shell.base;

public class TorchAdSpace {
	private final String id;

	public TorchAdSpace(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
