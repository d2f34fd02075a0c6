sample stream medina
