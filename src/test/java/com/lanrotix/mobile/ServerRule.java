/*
 * Starts a freshly seeded substitute backend on a free port before each use, points the
 * lanrotix.server property at it, then stops it and clears the property afterwards.
 */
package com.lanrotix.mobile;

import com.lanrotix.server.Server;

import org.junit.rules.ExternalResource;

/** 测试用：在空闲端口启动后端替代品（每次使用都是种子数据的新状态），设置 lanrotix.server，结束时清除。 */
public class ServerRule extends ExternalResource {
	private Server server;

	@Override
	protected void before() throws Throwable {
		server = Server.start(0);
		System.setProperty("lanrotix.server", "http://localhost:" + server.getPort());
	}

	@Override
	protected void after() {
		server.stop();
		System.clearProperty("lanrotix.server");
	}
}
